/*
 * Defines an abstract animator base that keeps an optional list of start, end, repeat and cancel
 * listeners and leaves timing to subclasses. The listener list is created on the first add and set
 * back to null when it empties or is cleared, so callers of getListeners must handle null. clone
 * gives the copy its own list holding the same listener objects, so adding or removing on one
 * animator does not change the other. Subclasses supply isStarted, start delay, duration and
 * interpolator, while the lifecycle hooks, setTarget and cancel do nothing here.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public abstract class BaseAnimator implements Cloneable {

    public interface Listener {

        void onAnimationStart(BaseAnimator animator);

        void onAnimationEnd(BaseAnimator animator);

        void onAnimationRepeat(BaseAnimator animator);

        void onAnimationCancel(BaseAnimator animator);
    }

    /**
     * Null whenever there are no listeners; it is created lazily by addListener.
     */
    ArrayList<Listener> listeners = null;

    public void addListener(Listener l) {
        if (listeners == null) {
            listeners = new ArrayList<Listener>();
        }
        listeners.add(l);
    }

    public ArrayList<Listener> getListeners() {
        return listeners;
    }

    public void removeListener(Listener l) {
        if (listeners == null) {
            return;
        }

        listeners.remove(l);
        // Removing the last listener drops the list, so an empty list is not kept around.
        if (listeners.size() == 0) {
            listeners = null;
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    @Override
    public BaseAnimator clone() {
        try {
            BaseAnimator clone = (BaseAnimator) super.clone();
            // A shallow super.clone would share this list between both animators, so a new list is
            // filled with the same entries.
            if (this.listeners != null) {
                ArrayList<Listener> old = this.listeners;
                int size = old.size();
                clone.listeners = new ArrayList<Listener>();
                ArrayList<Listener> cloneListeners = clone.listeners;
                for (int i = 0; i < size; i++) {
                    cloneListeners.add(old.get(i));
                }
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            // super.clone cannot throw here because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    public abstract boolean isStarted();

    public boolean isRunning() {
        return isStarted();
    }

    public void onStart() {
    }

    public void onCancel() {
    }

    public void onEnd() {
    }

    public void onDestroy() {
    }

    public void setTarget(Object target) {
    }

    public void cancel() {

    }

    public abstract long getStartDelay();

    public abstract void setStartDelay(long startDelay);


    public abstract BaseAnimator setDuration(long duration);


    public abstract long getDuration();


    public abstract void setInterpolator(Interpolator interpolator);
}

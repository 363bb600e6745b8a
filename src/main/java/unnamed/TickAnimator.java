package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;

/**
 * An animator driven by the clock: once started it hands the time to {@link #update(long)} every frame
 * (about 16 ms, on the main thread) until update answers true or it is paused or cancelled.
 * A pause keeps the time run so far ({@code boostPauseMs}), so that the next start goes on from there.
 */
public abstract class TickAnimator extends BaseAnimator {

    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::doFrame;

    /** 0 until the first update after a start, then 1. */
    int startStatus;
    /** The time already run when paused, -1 if none. */
    long boostPauseMs = -1;
    long startTimestamp;
    private boolean started;
    private long startDelay;
    private long duration;
    private Interpolator interpolator;

    abstract void setSpeed(float speed);

    abstract void reset();

    /** @return true when the animation has ended */
    abstract boolean update(long nowMs);

    public void start() {
        if (started) {
            return;
        }
        started = true;
        startStatus = 0;
        onStart();
        handler.postDelayed(frame, startDelay);
    }

    /** Stops the clock and keeps the time run so far for the next start. */
    public void pause() {
        if (started) {
            boostPauseMs = SystemClock.uptimeMillis() - startTimestamp;
            stop();
        }
    }

    @Override
    public void cancel() {
        if (started) {
            stop();
            onCancel();
        }
    }

    private void stop() {
        started = false;
        handler.removeCallbacks(frame);
    }

    private void doFrame() {
        if (!started) {
            return;
        }
        if (update(SystemClock.uptimeMillis())) {
            stop();
            onEnd();
        } else {
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public long getStartDelay() {
        return startDelay;
    }

    @Override
    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    @Override
    public TickAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}

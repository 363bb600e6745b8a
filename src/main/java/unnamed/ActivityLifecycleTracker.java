/*
 * Tracks the app's activities through Android's lifecycle callbacks, tells registered listeners
 * when an activity is created or destroyed, and tells them when the app moves between foreground
 * and background. A visible-activity counter and a "was in background" flag live in preferences
 * rather than in fields. The counter goes up on each start and down on each stop. The background
 * flag is raised when the counter reaches zero and cleared on the next start. Each lifecycle step
 * also posts a numbered event on the message bus: 1 to 6 for created through destroyed, 11 for
 * foreground and 12 for background.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xmbranch.app.StringDecoder;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.utils.AppInfoUtils;
import com.obraren.tool.utils.ForegroundUtils;
import com.obraren.tool.utils.LogHelper;
import com.obraren.tool.utils.PrefsUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * android Activiy声明周期跟踪
 */
public class ActivityLifecycleTracker {

    /**
     * onActivityCreated and onActivityDestroyed fire for every activity, but onForeground and
     * onBackground fire only on app-level transitions, with the activity that caused the
     * transition.
     */
    public interface ActivityListener {
        void onActivityCreated(Activity activity);
        void onActivityDestroyed(Activity activity);
        void onForeground(Activity activity);
        void onBackground(Activity activity);
    }

    /**
     * These two decoded keys are used only by registerLifecycle to reset the stored count and
     * flag; the callbacks pass their keys to the decoder directly.
     */
    private static  final String visibleActivityCountKey = StringDecoder.decodeValue("");
    private static final String inBackgroundKey = StringDecoder.decodeValue("");
    /**
     * A copy-on-write list lets each dispatch loop iterate over a snapshot, so a listener that
     * adds or removes listeners from inside a callback causes no concurrent-modification error;
     * the change applies from the next dispatch.
     */
    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    private static void dispatchForeground(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onForeground(activity);
            }
        }
    }

    static void dispatchCreated(Activity activity) {
        notifyActivityCreated(activity);
    }

    /**
     * Each call registers another callback object, so calling this twice would count every start
     * and stop twice; it is meant to run once per process, before any activity starts.
     */
    public static void registerLifecycle(Application application) {
        // The count and flag are reset to 0 and false only when the package name equals the main
        // package name; otherwise the stored values are left untouched.
        if (application.getPackageName().equals(AppInfoUtils.getMainPackageName())) {
            PrefsUtils.putInt(visibleActivityCountKey, 0);
            PrefsUtils.putBoolean(inBackgroundKey,false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Listeners are told before bus event 1 is posted.
                dispatchCreated(activity);
                MessageBus.post(StringDecoder.decodeValue(""),1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // activity可见
                AppStateHolder.setAppForeground(true);
                LogHelper.i(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + activity.getClass().getCanonicalName());
                MessageBus.post(StringDecoder.decodeValue(""),2);
                // app可见的activity个数，+1 表示前台app有可见activity
                PrefsUtils.putInt(StringDecoder.decodeValue(""), PrefsUtils.getInt(StringDecoder.decodeValue(""), 0) + 1);

                // The counter is read back after the increment, so only the start that takes it
                // from 0 to 1 marks the app foreground. For example, with A then B started, the
                // counts are 1 and 2, and only A's start triggers this.
                if (PrefsUtils.getInt(StringDecoder.decodeValue(""), 0) == 1) { // 从后台进入前台，表示切换应用或初次启动
                    ForegroundUtils.setForeground(true);
                }

                // The flag is cleared before listeners run, so one return from the background
                // yields exactly one onForeground. After the reset in registerLifecycle the flag
                // is false, so the first launch sets the foreground state but does not call
                // onForeground.
                boolean wasInBackground = PrefsUtils.getBoolean(StringDecoder.decodeValue(""), false);
                if (wasInBackground) {
                    LogHelper.i(StringDecoder.decodeValue(""),StringDecoder.decodeValue(""));
                    PrefsUtils.putBoolean(StringDecoder.decodeValue(""), false);
                    dispatchForeground(activity);
                    MessageBus.post(StringDecoder.decodeValue(""),11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogHelper.i(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + activity.getClass().getCanonicalName());
                MessageBus.post(StringDecoder.decodeValue(""),3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogHelper.i(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + activity.getClass().getCanonicalName());
                MessageBus.post(StringDecoder.decodeValue(""),4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogHelper.i(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + activity.getClass().getCanonicalName());
                MessageBus.post(StringDecoder.decodeValue(""),5);
                // 转到后台
                int visibleActivityCount = PrefsUtils.getInt(StringDecoder.decodeValue(""), 0) - 1;
                PrefsUtils.putInt(StringDecoder.decodeValue(""), visibleActivityCount);
                // The flag is written on every stop, so it is true exactly while the count is
                // zero, and the next onActivityStarted sees it.
                PrefsUtils.putBoolean(StringDecoder.decodeValue(""), visibleActivityCount == 0);
                if (visibleActivityCount == 0) {
                    LogHelper.i(StringDecoder.decodeValue(""),StringDecoder.decodeValue(""));
                    // The count and flag are already stored when listeners run, so a listener that
                    // reads them sees the background state.
                    dispatchBackground(activity);
                    ForegroundUtils.setForeground(false);

                    MessageBus.post(StringDecoder.decodeValue(""),12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchDestroyed(activity);
                MessageBus.post(StringDecoder.decodeValue(""),6);
            }
        });
    }

    /**
     * The match is by identity (==), so an equal but distinct object is not removed. The search
     * finds the stored instance first, so removing something never added is a no-op.
     */
    public static void removeListener(ActivityListener listener) {
        ActivityListener registeredListener = null;
        for (ActivityListener l : listeners) {
            if (listener == l) {
                registeredListener = l;
                break;
            }
        }

        if (registeredListener != null) {
            listeners.remove(registeredListener);
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    /**
     * Duplicates are refused by equals(). A null listener can be added once and is then skipped by
     * every dispatch loop.
     */
    public static void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private static void notifyActivityCreated(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreated(activity);
            }
        }
    }

    private static void dispatchBackground(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onBackground(activity);
            }
        }
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the network callbacks' work on the main thread: at once when already there, else posted.
 */
public final class MainThreadRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /** Runs on the main thread, posted when asked to or when called from another thread. */
    public static void runOnUiThread(Runnable runnable, boolean alwaysPost) {
        if (alwaysPost) {
            HANDLER.post(runnable);
        } else {
            runOnMain(runnable);
        }
    }
    /** Runs blocking work (file I/O) off the main thread, one task after another. */
    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    private static final java.util.concurrent.ExecutorService BACKGROUND =
            java.util.concurrent.Executors.newSingleThreadExecutor();
}

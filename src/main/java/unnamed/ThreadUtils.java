package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Work posted to the main thread after a delay, or run on a worker thread. */
public final class ThreadUtils {

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadRunner.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        WORKER.execute(runnable);
    }
}

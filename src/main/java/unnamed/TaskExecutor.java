/*
 * Process-wide executor backed by a cached thread pool and reached through a holder class, with
 * postTask as a static shortcut for getInstance().execute.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private final ExecutorService executor;

    private TaskExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static TaskExecutor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static void postTask(Runnable runnable) {
        getInstance().execute(runnable);
    }

    private static class SingletonHolder {
        /**
         * Created once, when the JVM first loads this holder during getInstance, without explicit
         * locking.
         */
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }
}

/*
 * Runs submitted Runnables one at a time, in submission order, on a single background thread. The
 * holder class creates the instance lazily, and the whole process shares it. post is a static
 * shortcut to execute on that shared instance.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程执行器
 */
public class BackgroundExecutor {
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  private static class SingletonHolder {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
  }

  public static BackgroundExecutor getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static void post(Runnable runnable) {
    getInstance().execute(runnable);
  }

  public void execute(Runnable runnable) {
    executor.execute(runnable);
  }
}

/*
 * Builds thread pools whose threads carry a name prefix plus a counter and run as non-daemon at
 * normal priority. Fixed pools queue without bound and let even core threads die after 15 idle
 * seconds; cached pools start no thread until work arrives.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private static final int KEEP_ALIVE_SECONDS = 15;

    public static ThreadPoolExecutor newFixedThreadPool(int core,
                                                        String name) {
        return newFixedThreadPoolWithQueue(core , new LinkedBlockingQueue<Runnable>(),name);
    }

    public static ThreadPoolExecutor newFixedThreadPoolWithQueue(int threadcount,
                                                                 LinkedBlockingQueue<Runnable> queue, String name) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threadcount, threadcount, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, new NamedThreadFactory(name));
        // With core equal to max and core timeout on, an idle fixed pool shrinks to zero threads
        // and recreates them on demand.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor newCachedThreadPool(String name) {
        // SynchronousQueue holds no tasks, so each submit goes to an idle thread or a new one;
        // idle threads end after 15 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory(name));
        return executor;
    }

    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup threadGroup;
        private final String namePrefix;

        NamedThreadFactory(String namePrefix) {
            this.threadGroup = Thread.currentThread().getThreadGroup();
            this.namePrefix = ThreadNameUtils.buildName(namePrefix);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(this.threadGroup, runnable,
                    this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }
}

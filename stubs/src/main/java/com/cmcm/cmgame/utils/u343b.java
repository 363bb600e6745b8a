// Stand-in for the CMGame SDK's background runner: runs each named task on a worker thread.
package com.cmcm.cmgame.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class u343b {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** A task with a name. */
    public abstract static class u375c implements Runnable {
        /** The task's name. */
        public abstract String ஊ();
    }

    /** Runs the task in the background. */
    public static void Ꮅ(u375c task) {
        EXECUTOR.execute(task);
    }
}

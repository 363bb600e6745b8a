/*
 * Passes the runnable and the delay straight to MainThreadRunner.postDelayed.
 */
package com.obraren.tool.utils;

import unnamed.MainThreadRunner;

/**
 * 主线程延时任务
 */
public class ThreadUtils {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadRunner.postDelayed(runnable, delayMillis);
    }
}

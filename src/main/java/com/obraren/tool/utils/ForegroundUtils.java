/*
 * The flag is volatile, so a write from the main thread is seen by readers on any thread; it
 * starts as false.
 */
package com.obraren.tool.utils;

/**
 * 应用是否在前台，由 Activity 生命周期跟踪设置
 */
public class ForegroundUtils {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }
}

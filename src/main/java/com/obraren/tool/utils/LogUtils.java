/*
 * Debug and info logs print only after setDebug(true); this flag is separate from the one in
 * BuildUtils. Error logs always print. Messages go through String.valueOf, so a null message
 * prints as "null" instead of making Log throw.
 */
package com.obraren.tool.utils;

import android.util.Log;

/**
 * 工具层日志，调试时输出
 */
public class LogUtils {

    private static final String TAG = "tool";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logd(String tag, String msg) {
        log(tag, msg);
    }

    public static void logi(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

/*
 * Writes log lines through android.util.Log. Debug lines pass only when BuildUtils.isDebug() is
 * true, while errors always pass.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

import com.obraren.tool.utils.BuildUtils;

/**
 * 业务层日志，调试时输出
 */
public class LogUtils {

    private static final String TAG = "stepaward";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (BuildUtils.isDebug()) {
            // String.valueOf turns a null message into the string "null" instead of passing null
            // on.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

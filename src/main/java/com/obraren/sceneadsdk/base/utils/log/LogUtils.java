/*
 * Writes messages to logcat at five levels behind one switch, which the constant holds at true, so
 * each call logs. Every method passes its tag through tagOf and its message through String.valueOf
 * before calling android.util.Log.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

/**
 * The ad SDK's log: one tag per caller, written to logcat while logging is on.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "SceneAdSdk";
    private static final boolean logEnable = true;

    private LogUtils() {
    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    public static void logd(String tag, String msg) {
        if (logEnable) {
            // String.valueOf turns a null message into the text null instead of handing null to
            // Log.
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logi(String tag, String msg) {
        if (logEnable) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logv(String tag, String msg) {
        if (logEnable) {
            Log.v(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logw(String tag, String msg) {
        if (logEnable) {
            Log.w(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        if (logEnable) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void loge(String tag, Throwable e) {
        if (logEnable) {
            // The throwable's own string becomes the message, and Log appends its stack trace.
            Log.e(tagOf(tag), String.valueOf(e), e);
        }
    }

    private static String tagOf(String tag) {
        // A null or empty tag falls back to DEFAULT_TAG, so every line carries a tag.
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}

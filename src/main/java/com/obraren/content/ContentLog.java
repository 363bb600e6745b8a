/*
 * Static wrappers over Android's Log for the content module; String.valueOf turns a null message,
 * or a throwable's null message, into the text "null".
 */
package com.obraren.content;

import android.util.Log;

/**
 * Log of the content module.
 */
public final class ContentLog {

    private ContentLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void developD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

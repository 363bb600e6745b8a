/*
 * Writes info-collection messages to Android's log under one tag at three levels: error with its
 * stack trace, info and debug.
 */
package unnamed;

import android.util.Log;

/**
 * The log of the info-collection files.
 */
public final class InfocLog {

    private static final String TAG = "Infoc";

    private InfocLog() {
    }

    public static void error(Throwable e) {
        // String.valueOf turns a null message into "null", so an exception without a message still
        // logs.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

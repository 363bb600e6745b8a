package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

/**
 * The crash reporter's own log.
 */
public final class CrashLog {

    private CrashLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

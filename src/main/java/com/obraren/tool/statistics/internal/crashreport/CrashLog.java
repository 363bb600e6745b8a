package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

public class CrashLog {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

/*
 * Error logs that always print; a null message is written as "null".
 */
package com.obraren.tool.utils;

import android.util.Log;

public class ToolLogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

/*
 * Forwards to LogUtils.logi, so nothing prints unless LogUtils' debug flag is on.
 */
package com.obraren.tool.utils;

public class LogHelper {

    public static void i(String tag, String msg) {
        LogUtils.logi(tag, msg);
    }
}

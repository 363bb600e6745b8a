/*
 * Uses the same per-type split as PreferenceUtils under the base name tool_prefs, so its files are
 * tool_prefs_boolean and tool_prefs_int, and a key here never reads a value stored through
 * PreferenceUtils. It offers only boolean and int values.
 */
package com.obraren.tool.utils;

/**
 * Activity 生命周期计数用的键值存储（与 PreferenceUtils 分开的文件）
 */
public class PrefsUtils {

    private static final String NAME = "tool_prefs";

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceUtils.prefs(NAME, "boolean").getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceUtils.prefs(NAME, "boolean").edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return PreferenceUtils.prefs(NAME, "int").getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        PreferenceUtils.prefs(NAME, "int").edit().putInt(key, value).apply();
    }
}

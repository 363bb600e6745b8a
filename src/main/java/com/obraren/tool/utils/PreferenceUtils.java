/*
 * Each typed getter or setter opens the SharedPreferences file named by the base name, an
 * underscore and the type, for example tool_preference_int, from the application that AppBootstrap
 * holds. Writes use apply, so the in-memory value changes at once and the disk write is queued to
 * run later. A missing key returns false, 0L or an empty string, or the default the caller passes.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.tool.bucket.AppBootstrap;

/**
 * 工具层的键值存储。每种值类型各占一个文件，同名的键不会因类型不同而互相覆盖。
 */
public class PreferenceUtils {

    private static final String NAME = "tool_preference";

    /**
     * Package-private so that PrefsUtils uses the same naming under its own base name; for
     * example, ("tool_prefs", "boolean") opens tool_prefs_boolean.
     */
    static SharedPreferences prefs(String name, String type) {
        return AppBootstrap.getApplication().getSharedPreferences(name + "_" + type, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs(NAME, "boolean").getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs(NAME, "boolean").edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs(NAME, "int").getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs(NAME, "int").edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs(NAME, "long").getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs(NAME, "long").edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return prefs(NAME, "string").getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs(NAME, "string").edit().putString(key, value).apply();
    }
}

/*
 * Stores the business layer's values in SharedPreferences files named stepaward_ plus a type word.
 * Each file is opened on every call from the application that AppBootstrap returns. Getters fall
 * back to a default, and setters apply one value.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.tool.bucket.AppBootstrap;

/**
 * 业务层的键值存储。每种值类型各占一个文件，同名的键不会因类型不同而互相覆盖。
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(String type) {
        return AppBootstrap.getApplication().getSharedPreferences("stepaward_" + type, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs("boolean").getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs("boolean").edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs("int").getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs("int").edit().putInt(key, value).apply();
    }

    /**
     * Unlike the boolean and int getters, this takes no default, so an absent key gives 0.
     */
    public static long getLong(String key) {
        return prefs("long").getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs("long").edit().putLong(key, value).apply();
    }

    /**
     * 某件事上次发生的时间（毫秒），没有记录时为 0
     */
    public static long getRecordedTime(String key) {
        // Times live in the time file, not the long file, so putLong("k", 5) followed by
        // getRecordedTime("k") still returns 0.
        return prefs("time").getLong(key, 0L);
    }

    public static void putRecordedTime(String key, long time) {
        prefs("time").edit().putLong(key, time).apply();
    }
}

/*
 * Wraps one SharedPreferences file, stepaward_preference by default. Each put opens an editor and
 * applies one value, and each get reads a value with a fixed default for absent keys.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个 SharedPreferences 文件的读写；写入立即生效，commit 把它们同步落盘
 */
public class PreferenceHelper {

    private static final String DEFAULT_NAME = "stepaward_preference";

    private final SharedPreferences prefs;

    /**
     * Builds a new helper on each call, but every helper opened on the same name reads and writes
     * the same file.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context, DEFAULT_NAME);
    }

    public PreferenceHelper(Context context, String name) {
        // Taking the application context keeps an activity that is passed in from being held by
        // this object.
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanWithDefault(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Absent ints and longs read back as 0, the same as a stored 0, so the two cases cannot be
     * told apart.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public boolean commit() {
        return prefs.edit().commit();
    }
}

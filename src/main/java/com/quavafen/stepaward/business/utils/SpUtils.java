/*
 * Writes one boolean into the stepaward_sp preferences file with apply, so the write reaches disk
 * later.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;

import com.obraren.tool.bucket.AppBootstrap;

public class SpUtils {

    public static void putBoolean(String key, boolean value) {
        AppBootstrap.getApplication().getSharedPreferences("stepaward_sp", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}

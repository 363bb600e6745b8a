/*
 * Keeps the collected drop count in private preferences behind a lazily made singleton, and maps a
 * count to a medal level.
 */
package com.youbale.stepcounter.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's collected drops and the medal they earn: 1 below 21 drops, 2 below 90, 3 from 90 on. */
public final class DropUtils {

    private static DropUtils instance;
    private final SharedPreferences prefs;

    private DropUtils(Context context) {
        // Only the application context is used, so the singleton holds on to no activity.
        prefs = context.getApplicationContext().getSharedPreferences("drop_utils", Context.MODE_PRIVATE);
    }

    public static synchronized DropUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DropUtils(context);
        }
        return instance;
    }

    public int getDropNumber() {
        return prefs.getInt("drop_number", 0);
    }

    public int getMadelByDrop(int dropNumber) {
        // Example: 20 gives 1, both 21 and 89 give 2, and 90 gives 3. A negative count gives 1.
        return dropNumber >= 90 ? 3 : dropNumber >= 21 ? 2 : 1;
    }

    public String getMadelNameByDrop(int dropNumber) {
        return "";
    }
}

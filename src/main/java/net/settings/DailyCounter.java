/*
 * Stores a count together with the day it belongs to, in preferences named after the app code. get
 * answers zero once the stored day is not today, and increase counts on from that answer.
 */
package net.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A count that starts again each day, kept per app code.
 */
public class DailyCounter {
    private final SharedPreferences prefs;

    public DailyCounter(Context context, String appCode) {
        prefs = context.getSharedPreferences("daily_counter_" + appCode, Context.MODE_PRIVATE);
    }

    private static String today() {
        // The date is formatted in the device's default time zone, so the count rolls over at
        // local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public int get() {
        return today().equals(prefs.getString("day", null)) ? prefs.getInt("count", 0) : 0;
    }

    public int increase() {
        // Example: a count of 3 stored for yesterday reads as 0, so increase writes today's date
        // with 1.
        int count = get() + 1;
        prefs.edit().putString("day", today()).putInt("count", count).apply();
        return count;
    }
}

/*
 * Static helpers over one private SharedPreferences file, shared by the int helpers and
 * recordOpTime through prefsName, plus a process-wide cache of DailyCounter objects keyed by
 * appCode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import net.settings.DailyCounter;

public class AdPreferences {
    private static final String prefsName = "ATAT";

    private static final String lastOpTimeKey = "at_op";

    private static final Map<String, DailyCounter> counters = new HashMap<>(8);

    public static DailyCounter getCounter(Context context, String appCode) {
        // Locking on the class makes lookup and insertion one step, so concurrent callers for the
        // same appCode share one DailyCounter.
        synchronized(AdPreferences.class) {
            DailyCounter counter = counters.get(appCode);
            if (counter == null) {
                // Only the first caller's context builds the counter; later calls get the cached
                // instance whatever context they pass.
                counter = new DailyCounter(context, appCode);
                counters.put(appCode, counter);
            }

            return counter;
        }
    }

    public static int getIntPref(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        return sp.getInt(key, defValue);
    }

    public static void recordOpTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(lastOpTimeKey, System.currentTimeMillis());
        // apply() writes asynchronously, so the stored wall-clock millis may not be on disk yet
        // when this returns.
        editor.apply();
    }

    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        sp.edit().putInt(key, value).apply();
    }
}

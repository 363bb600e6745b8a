package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Mine tab's interstitial settings: the count that MineFragment keeps of the visits it recorded, and the
 * interval it shows the ad at; an interval of 0 turns the ad off.
 */
public class MineCacheModel {

    private static final String KEY_COUNT = "count";
    private static final String KEY_INTERVAL = "interval";
    private static final int DEFAULT_INTERVAL = 3;
    private final SharedPreferences prefs;

    public MineCacheModel(Context context) {
        prefs = context.getSharedPreferences("mine_cache_model", Context.MODE_PRIVATE);
    }

    public boolean shouldShowAd() {
        return getInterval() > 0;
    }

    public void recordShown() {
        prefs.edit().putInt(KEY_COUNT, getCount() + 1).apply();
    }

    public int getCount() {
        return prefs.getInt(KEY_COUNT, 0);
    }

    public int getInterval() {
        return prefs.getInt(KEY_INTERVAL, DEFAULT_INTERVAL);
    }
}

/*
 * Process-wide singleton that maps string keys to StatisticsAdBean objects held in a
 * LinkedTreeMap.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdStatisticsCache {
    private volatile static AdStatisticsCache instance = null;
    /**
     * Entries are never removed here, so the map keeps every bean put into it for the life of the
     * process.
     */
    private LinkedTreeMap<String, StatisticsAdBean> beanCache = new LinkedTreeMap<>();

    public static AdStatisticsCache getInstance() {
        if (instance == null) {
            synchronized (AdStatisticsCache.class) {
                // re-check under the lock so only one instance is ever created
                if (instance == null) {
                    instance = new AdStatisticsCache();
                }
            }
        }
        return instance;
    }

    public StatisticsAdBean getBean(String key) {
        // A null or empty key returns null without a lookup; putBean does not apply this check.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return beanCache.get(key);
    }

    public void putBean(String key, StatisticsAdBean bean) {
        beanCache.put(key, bean);
    }
}

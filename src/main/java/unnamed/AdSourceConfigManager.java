/*
 * Holds one process-wide map from ad ID to AdSourceIDConfig, filled from AdConfigCache. initialize
 * and reload create the singleton on first use and replace the map. getInstance throws until one
 * of them has run, and clear empties the map before reloading it.
 */
package unnamed;

import android.content.Context;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告平台配置管理器
 *
 */
public class AdSourceConfigManager {

    private static AdSourceConfigManager instance;

    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();

    public static final String logTag = StringDecoder.decodeValue("");

    private AdSourceConfigManager() {}

    public static void clear() {
        if (instance != null) {
            instance.adSourceConfigs.clear();
        }
        reload();
    }

    @Deprecated
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // The whole map is replaced, not merged, and the getters below tolerate a null result.
        instance.adSourceConfigs = AdConfigCache.loadAdSourceIdConfigs();
        LogUtils.logd(logTag, StringDecoder.decodeValue("") + instance.adSourceConfigs.toString());
    }

    public static AdSourceConfigManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(StringDecoder.decodeValue(""));
        }
        return instance;
    }

    /**
     * Returns null both when the map is null and when the ID is absent.
     */
    public AdSourceIDConfig getAdSourceConfig(String adId) {
        if (adSourceConfigs == null) {
            return null;
        }
        if (!adSourceConfigs.containsKey(adId)) {
            return null;
        }
        return adSourceConfigs.get(adId);
    }

    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        // Returns the live map rather than a copy, so a caller's edits affect later lookups.
        return adSourceConfigs == null ? new HashMap<>() : adSourceConfigs;
    }

    public static void reload() {
        // initialize never reads its context, so passing null is harmless.
        initialize(null);
    }


}

/*
 * Stores ad configuration and ad show counters as JSON strings in MMKV and reads them back with
 * fastjson. Each value is serialized on save and parsed on load. The global config, ad config,
 * high-eCPM config, source IDs and the three counter objects share CACHE_STORE under separate
 * keys; position configs sit in POSITION_STORE under a key the caller passes; the string map has a
 * store of its own. Save failures are swallowed, and every loader except loadAdSourceIdConfigs
 * reports a failure through AdStatisticsReporter along with the raw JSON. The counter loaders
 * always return a usable object, while the other loaders except loadAdSourceIdConfigs may return
 * null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.CacheErrorBean;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {

    /**
     * Name of the MMKV store that holds one entry per position config, kept apart from
     * CACHE_STORE.
     */
    private static final String POSITION_STORE = StringDecoder.decodeValue("");
    /**
     * Used as the store name for most entries, and in the global config methods also as the key of
     * that entry.
     */
    private static final String CACHE_STORE = StringDecoder.decodeValue("");
    /**
     * 广告配置key
     */
    private static final String AD_CONFIG_KEY = StringDecoder.decodeValue("");
    /**
     * Serves as both the store name and the key, so the string map lives in its own store.
     */
    private static final String STRING_MAP_KEY = StringDecoder.decodeValue("");
    private static final String AD_SOURCE_ID_KEY = StringDecoder.decodeValue("");
    private static final String HIGH_ECPM_KEY = StringDecoder.decodeValue("");
    /**
     * Keys for the three counter objects; each holds one JSON object written by the matching async
     * save method.
     */
    private static final String POSITION_SHOW_COUNT_KEY = StringDecoder.decodeValue("");
    private static final String TYPE_SHOW_COUNT_KEY = StringDecoder.decodeValue("");
    private static final String SOURCE_SHOW_COUNT_KEY = StringDecoder.decodeValue("");

    /**
     * 保存所有配置
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfig) {
        // Input that is null or has no configs returns early, so the previously stored global
        // config stays in place.
        if (globalConfig == null || globalConfig.configs == null || globalConfig.configs.isEmpty()) {
            return;
        }
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            String configJSONString = JSON.toJSONString(globalConfig);
            // The whole config is stored as one JSON string, under a key equal to the store name.
            mmkv.encode(CACHE_STORE, configJSONString);
        } catch (Exception ignore) {
        }
    }

    public static GlobalConfigBean loadGlobalConfig() {
        GlobalConfigBean globalConfigBean = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            json = mmkv.decodeString(CACHE_STORE, null);
            // A parse exception falls to the catch and is reported with the raw text, and the
            // method then returns null.
            globalConfigBean = JSON.parseObject(json, GlobalConfigBean.class);
        } catch (Exception e) {
            CacheErrorBean statisticsBean = new CacheErrorBean();
            statisticsBean.content = json;
            statisticsBean.message = StringDecoder.decodeValue("");
            AdStatisticsReporter.reportBeanJson(statisticsBean);
        }


        return globalConfigBean;
    }

    /**
     * 保存广告位配置
     */
    public static void savePositionConfig(String configJsonString, PositionConfigBean positionConfigBean) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(POSITION_STORE);
            // The first argument is used as the MMKV key, so the value can be read back only by
            // passing that same string to loadPositionConfig.
            mmkv.encode(configJsonString, JSON.toJSONString(positionConfigBean));
        } catch (Exception ignore) {
        }
    }

    /**
     * 拉取广告位缓存
     */
    public static PositionConfigBean loadPositionConfig(String codeId) {
        PositionConfigBean positionConfigBean = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(POSITION_STORE);
            json = mmkv.decodeString(codeId, null);
            // Returns null for a missing entry before parsing, so absence is not reported as a
            // cache error.
            if (json == null) {
                return null;
            }
            positionConfigBean = JSON.parseObject(json, PositionConfigBean.class);
        } catch (Exception e) {
            CacheErrorBean statisticsBean = new CacheErrorBean();
            statisticsBean.key = codeId;
            statisticsBean.content = json;
            statisticsBean.message = StringDecoder.decodeValue("");
            AdStatisticsReporter.reportBeanJson(statisticsBean);
        }
        // Only a successfully parsed bean is flagged with setCache(true); null results go back
        // unchanged.
        if (positionConfigBean != null) {
            positionConfigBean.setCache(true);
        }

        return positionConfigBean;
    }

    public static void saveTypeShowCountsAsync(final TypeShowCounts typeShowCounts) {
        // Serialization runs inside the posted task, so the stored JSON reflects the object as it
        // is when the task runs, not when this method is called.
        TaskExecutor.postTask(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
                mmkv.encode(TYPE_SHOW_COUNT_KEY, JSON.toJSONString(typeShowCounts));
            } catch (Exception ignore) {
            }
        });
    }

    public static TypeShowCounts loadTypeShowCounts() {
        TypeShowCounts typeShowCountsReal = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            json = mmkv.decodeString(TYPE_SHOW_COUNT_KEY);
            // Any exception here is reported, and the null result is then replaced by a fresh
            // object below.
            typeShowCountsReal = JSON.parseObject(json, TypeShowCounts.class);
        } catch (Exception e) {
            CacheErrorBean statisticsBean = new CacheErrorBean();
            statisticsBean.content = json;
            statisticsBean.message = StringDecoder.decodeValue("");
            AdStatisticsReporter.reportBeanJson(statisticsBean);
        }

        // A fresh object gets the current time as creationTime and three empty maps, so callers
        // never have to null-check the maps.
        if (typeShowCountsReal == null) {
            typeShowCountsReal = new TypeShowCounts();
            typeShowCountsReal.creationTime = System.currentTimeMillis();
            typeShowCountsReal.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowCountsReal.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            typeShowCountsReal.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        // A parsed object may lack some maps, for example when the stored JSON has no key for one
        // of them. Each missing map is filled in on its own, and the stored creationTime is kept.
        if (typeShowCountsReal.todayTypeShowCountMap == null) {
            typeShowCountsReal.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (typeShowCountsReal.totalTypeShowCountMap == null) {
            typeShowCountsReal.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (typeShowCountsReal.todayTypeShowCountExcludeBingomobi == null) {
            typeShowCountsReal.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
        }

        return typeShowCountsReal;
    }

    public static void savePositionShowCountsAsync(final PositionShowCounts positionShowCounts) {
        TaskExecutor.postTask(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
                mmkv.encode(POSITION_SHOW_COUNT_KEY, JSON.toJSONString(positionShowCounts));
            } catch (Exception ignore) {
            }
        });
    }

    @NonNull
    public static PositionShowCounts loadPositionShowCounts() {
        PositionShowCounts positionShowCounts = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            json = mmkv.decodeString(POSITION_SHOW_COUNT_KEY);
            // TextUtils.isEmpty treats both a null and an empty stored string as nothing stored,
            // so parsing is skipped and a fresh object is built below.
            if (!TextUtils.isEmpty(json)) {
                positionShowCounts = JSON.parseObject(json, PositionShowCounts.class);
            }
        } catch (Exception e) {
            CacheErrorBean statisticsBean = new CacheErrorBean();
            statisticsBean.content = json;
            statisticsBean.message = StringDecoder.decodeValue("");
            AdStatisticsReporter.reportBeanJson(statisticsBean);
        }

        // The counter is created with the current time and an empty map whenever nothing could be
        // parsed.
        if (positionShowCounts == null) {
            positionShowCounts = new PositionShowCounts();
            positionShowCounts.creationTime = System.currentTimeMillis();
            positionShowCounts.positionShowCountMap = new ConcurrentHashMap<>();
        }

        // Covers JSON that parsed but had no "adPositionCurrentShowCountMap" key.
        if (positionShowCounts.positionShowCountMap == null) {
            positionShowCounts.positionShowCountMap = new ConcurrentHashMap<>();
        }

        return positionShowCounts;
    }

    public static void saveSourceShowCountsAsync(final SourceShowCounts sourceShowCounts) {
        TaskExecutor.postTask(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
                mmkv.encode(SOURCE_SHOW_COUNT_KEY, JSON.toJSONString(sourceShowCounts));
            } catch (Exception ignore) {
            }
        });
    }

    public static SourceShowCounts loadSourceShowCounts() {
        SourceShowCounts sourceShowCounts = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            json = mmkv.decodeString(SOURCE_SHOW_COUNT_KEY);
            sourceShowCounts = JSON.parseObject(json, SourceShowCounts.class);
        } catch (Exception e) {
            CacheErrorBean statisticsBean = new CacheErrorBean();
            statisticsBean.content = json;
            statisticsBean.message = StringDecoder.decodeValue("");
            AdStatisticsReporter.reportBeanJson(statisticsBean);
        }

        // Falls back the same way as the other counter loaders: the current time and an empty map.
        if (sourceShowCounts == null) {
            sourceShowCounts = new SourceShowCounts();
            sourceShowCounts.creationTime = System.currentTimeMillis();
            sourceShowCounts.sourceShowCountMap = new ConcurrentHashMap<>();
        }

        // A parsed object keeps its stored creationTime, and only the missing map is replaced.
        if (sourceShowCounts.sourceShowCountMap == null) {
            sourceShowCounts.sourceShowCountMap = new ConcurrentHashMap<>();
        }

        return sourceShowCounts;
    }

    /**
     * 拉取当前高性价比广告位缓存
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        String json = null;
        HighEcpmPositionConfigBean highEcpmConfig = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            json = mmkv.decodeString(HIGH_ECPM_KEY, null);
            highEcpmConfig = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            CacheErrorBean statisticsBean = new CacheErrorBean();
            statisticsBean.content = json;
            statisticsBean.message = StringDecoder.decodeValue("");
            AdStatisticsReporter.reportBeanJson(statisticsBean);
        }

        // Returns null when nothing is stored or parsing failed; callers must handle that.
        return highEcpmConfig;
    }

    /**
     * 保存高性价比配置
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpm) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            // Unlike saveAdConfig, a null bean is not filtered out here and is passed straight to
            // the serializer.
            mmkv.encode(HIGH_ECPM_KEY, JSON.toJSONString(highEcpm));
        } catch (Exception ignore) {
        }
    }

    /**
     * 保存广告配置
     */
    public static void saveAdConfig(AdConfigBean adConfigBean) {
        // A null config returns early, so the last stored ad config is kept.
        if (adConfigBean == null) {
            return;
        }
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            mmkv.encode(AD_CONFIG_KEY, JSON.toJSONString(adConfigBean));
        } catch (Exception ignore) {
        }
    }

    public static AdConfigBean loadAdConfig() {
        String json = null;
        AdConfigBean adConfigBean = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            json = mmkv.decodeString(AD_CONFIG_KEY, null);
            adConfigBean = JSON.parseObject(json, AdConfigBean.class);
        } catch (Exception e) {
            CacheErrorBean statisticsBean = new CacheErrorBean();
            statisticsBean.content = json;
            statisticsBean.message = StringDecoder.decodeValue("");
            AdStatisticsReporter.reportBeanJson(statisticsBean);
        }
        // Null on a missing entry or a parse failure, with only the failure reported.
        return adConfigBean;

    }

    /**
     * 保存广告商ID
     */
    public static void saveAdSourceIds(String encryptedConfig) {
        // An empty or null input returns without touching the stored value.
        if (TextUtils.isEmpty(encryptedConfig)) {
            return;
        }
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            // The decrypted text is stored, so loadAdSourceIdConfigs can parse it as a plain JSON
            // array. If decryption throws, nothing is written and the earlier value remains.
            mmkv.encode(AD_SOURCE_ID_KEY, EncryptedConfigUtils.decrypt(encryptedConfig));
        } catch (Exception ignore) {
        }
    }

    /**
     * 获取最近一次保存的广告商ID列表
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        // The map is created up front, so the caller gets an empty map and never null, even when
        // nothing is stored or parsing throws.
        Map<String, AdSourceIDConfig> supportSourceConfigs = new HashMap<>();
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE);
            List<AdSourceIDConfig> adSourceIdConfigList = JSON.parseArray(mmkv.decodeString(AD_SOURCE_ID_KEY), AdSourceIDConfig.class);
            if (adSourceIdConfigList != null) {
                for (AdSourceIDConfig adSourceIDConfig : adSourceIdConfigList) {
                    // Entries without a platform are skipped. Keys are upper-cased, so platform
                    // "abc" is stored as "ABC", and with duplicates the later list entry
                    // overwrites the earlier one.
                    if (adSourceIDConfig.platform != null) {
                        supportSourceConfigs.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return supportSourceConfigs;
    }

    public static void saveStringMap(Map<String, String> map) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(STRING_MAP_KEY);
            mmkv.encode(STRING_MAP_KEY, JSON.toJSONString(map));
        } catch (Exception ignore) {
        }
    }

    public static Map<String, String> loadStringMap() {
        HashMap<String, String> serviceConfig = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(STRING_MAP_KEY);
            json = mmkv.decodeString(STRING_MAP_KEY, null);
            // The anonymous TypeReference keeps the generic HashMap<String, String> type, so
            // values come back as strings.
            serviceConfig = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            CacheErrorBean statisticsBean = new CacheErrorBean();
            statisticsBean.content = json;
            statisticsBean.message = StringDecoder.decodeValue("");
            AdStatisticsReporter.reportBeanJson(statisticsBean);
        }
        // Null when nothing is stored or parsing failed; callers must null-check.
        return serviceConfig;
    }

    /**
     * Counter maps keyed by an Integer, persisted under TYPE_SHOW_COUNT_KEY.
     */
    public static class TypeShowCounts {

        @JSONField(name = "creationTime")
        public long creationTime;

        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        /**
         * The JSON name differs from the field name. Changing it would stop stored data from
         * filling this field, and the loader would then substitute an empty map.
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountExcludeBingomobi;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
    }

    /**
     * Per-position counters stored under POSITION_SHOW_COUNT_KEY.
     */
    public static class PositionShowCounts {

        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * Stored under the JSON name "adPositionCurrentShowCountMap", not under the field name.
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCountMap;
    }

    /**
     * Per-source counters stored under SOURCE_SHOW_COUNT_KEY.
     */
    public static class SourceShowCounts {

        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * Serialized as "todaySourcesShowCountMap", so that name must match what earlier saves
         * wrote.
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCountMap;
    }
}

package com.obraren.sceneadsdk.adcore.ad.loader.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleKuaiShouShortVideoListener;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.quavafen.stepaward.R;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import unnamed.AdConfigCache;
import unnamed.AdConfigRequest;

/**
 * Finds a position's config: one set in this run, else the server's (AdConfigRequest; kept by AdConfigCache), else
 * the one kept from an earlier answer, else the app's local default (res/raw/scenead_default_positions.json:
 * its "content" entry for a worker that waits for short-video content, its "banner" entry for a worker that has a
 * container to show in, its "video" entry for one that has not).
 */
public class AdConfigManager {
    private static final String TAG = "AdConfigManager";
    public static final int FLAG_NONE = 0;
    public static final int FLAG_SERVER = 1;
    public static final int FLAG_CACHE = 2;
    public static final int FLAG_LOCAL = 3;

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private final Map<String, PositionConfigBean> positions = new ConcurrentHashMap<>();
    private JSONObject localDefaults;
    private int configFlag = FLAG_NONE;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** Where the last config came from: FLAG_SERVER, FLAG_CACHE or FLAG_LOCAL. */
    public int getConfigFlag() {
        return configFlag;
    }

    public void putPositionConfig(String position, PositionConfigBean config) {
        positions.put(position, config);
    }

    public void clear() {
        positions.clear();
    }

    public void getPositionConfig(Context context, String position, AdWorkerParams params, IAdListener listener, Consumer<PositionConfigBean> callback) {
        PositionConfigBean config = positions.get(position);
        if (config != null) {
            configFlag = FLAG_SERVER;
            callback.accept(config);
            return;
        }
        AdConfigRequest.getInstance().requestJson(position, data -> {
            PositionConfigBean fetched = JSON.parseObject(data.toString(), PositionConfigBean.class);
            positions.put(position, fetched);
            AdConfigCache.savePositionConfig(position, fetched);
            configFlag = FLAG_SERVER;
            callback.accept(fetched);
        }, error -> {
            PositionConfigBean cached = AdConfigCache.loadPositionConfig(position);
            configFlag = cached != null ? FLAG_CACHE : FLAG_LOCAL;
            callback.accept(cached != null ? cached : loadLocalDefault(context, listener instanceof SimpleKuaiShouShortVideoListener ? "content"
                    : params != null && params.getBannerContainer() != null ? "banner" : "video"));
        });
    }

    private synchronized PositionConfigBean loadLocalDefault(Context context, String kind) {
        if (localDefaults == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.scenead_default_positions);
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                localDefaults = JSON.parseObject(scanner.hasNext() ? scanner.next() : "{}");
            } catch (Exception e) {
                LogUtils.loge(TAG, "local default config: " + e);
                return null;
            }
        }
        JSONObject entry = localDefaults.getJSONObject(kind);
        return entry != null ? entry.toJavaObject(PositionConfigBean.class) : null;
    }
}

package com.quavafen.stepaward.screens;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Collections;

import unnamed.AdLoaderCacheManager;

/** Ads for the screens' tests: every position (their ids are hidden, so all are "") fills with a video that plays to its end, or none loads. */
final class ScreenAds {

    static int shown;

    static final class VideoLoader extends AdLoader {
        VideoLoader(Context c, AdSource s, PositionConfigBean.PositionConfigItem i, IAdListener l, AdWorkerParams p, String id) {
            super(c, s, i, l, p, id);
        }

        @Override
        protected void loadAfterInit() {
            adListener.onAdLoaded();
        }

        @Override
        protected void doShow(Activity activity) {
            shown++;
            adListener.onAdShowed();
            adListener.onVideoFinish();
            adListener.onRewardFinish();
            adListener.onAdClosed();
        }
    }

    private ScreenAds() {
    }

    /** Positions fill with a video when {@code fill}, else no source loads. */
    static void setUp(boolean fill) {
        shown = 0;
        AdConfigManager.getInstance().clear();
        AdLoaderCacheManager.getInstance().clearLoader("");
        SceneAdSdk.registerAdSource("screens", new AdSource("screens"), VideoLoader::new);
        PositionConfigBean config = new PositionConfigBean();
        if (fill) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdPlatform("screens");
            item.setAdId("screens-video");
            config.setAdConfig(Collections.singletonList(item));
        } else {
            config.setAdConfig(Collections.emptyList());
        }
        AdConfigManager.getInstance().putPositionConfig("", config);
    }
}

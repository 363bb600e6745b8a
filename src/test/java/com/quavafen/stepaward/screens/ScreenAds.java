package com.quavafen.stepaward.screens;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerTest;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Collections;

import unnamed.AdLoaderCacheManager;

/** Ads for the screens' tests: every position (their ids are hidden, so all are "") fills with a video that plays to its end, or none loads. */
final class ScreenAds {

    private ScreenAds() {
    }

    /** Positions fill with a video when {@code fill}, else no source loads. */
    static void setUp(boolean fill) {
        AdConfigManager.getInstance().clear();
        AdLoaderCacheManager.getInstance().clearLoader("");
        SceneAdSdk.registerAdSource("screens", new AdSource("screens"), AdWorkerTest.FillingLoader::new);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(fill ? Collections.singletonList(AdWorkerTest.item("screens", 0, 0)) : Collections.emptyList());
        AdConfigManager.getInstance().putPositionConfig("", config);
    }
}

package com.obraren.sceneadsdk.mobvistacore;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

/**
 * Mintegral, with the app id its bids are asked for.
 */
public class MobvistaSource extends AdSource {
    private final String appId;

    public MobvistaSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}

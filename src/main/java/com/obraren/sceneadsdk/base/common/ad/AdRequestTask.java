package com.obraren.sceneadsdk.base.common.ad;

/**
 * An ad request that answers through its callback.
 */
public interface AdRequestTask {
    void loadAd(AdRequestCallback callback);
}

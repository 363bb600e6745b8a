// Stand-in for the callbacks that Meishu's banner, splash and reward listeners share.
package com.meishu.sdk.core.loader;

public interface IAdLoadListener<T> {
    void onAdLoaded(T ad);

    void onAdReady(T ad);

    void onAdError();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);

    void onAdExposure();

    void onAdRenderFail(String msg, int code);
}

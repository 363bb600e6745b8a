package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/** A style that draws a self-rendered ad. */
public interface INativeAdRender {
    /** Fills the style's views with the ad. */
    void setNativeData(NativeAd<?> nativeAd);

    /** The style's root view, to be put into the ad container. */
    ViewGroup getAdContainer();

    /** The view whose tap is the ad's click. */
    View getClickView();
}

/*
 * Adapts a Pangle TTNativeAd to NativeAd. The text comes from the ad, and registerView hands one
 * click view to Pangle, whose interaction callbacks become onAdClicked and onAdShowed on the
 * listener.
 */
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

/** A Pangle self-rendered ad (native, feed or draw video); Pangle reports its show and clicks. */
public class DrawFeedAdResult extends NativeAd<TTNativeAd> {
    /**
     * The loader argument is not kept.
     */
    public DrawFeedAdResult(TTNativeAd ad, IAdListener adListener, AdLoader adLoader) {
        super(ad, adListener);
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDescription();
    }

    @Override
    public View getAdvancedView() {
        // Only a draw-feed ad offers its own media view; other Pangle native ads give null.
        return data instanceof TTDrawFeedAd ? data.getAdView() : null;
    }

    @Override
    public void registerView(ViewGroup container, View clickView) {
        // Both lists hold the same single view. Both click callbacks map to onAdClicked, so either
        // kind of click is counted the same way.
        List<View> views = Collections.singletonList(clickView);
        data.registerViewForInteraction(container, views, views, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // The listener may be null, so each callback checks it first.
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (adListener != null) adListener.onAdShowed();
            }
        });
    }
}

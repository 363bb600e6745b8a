// Stand-in for Meishu's banner: a blank view (with a "Close" button when visible) that reports exposure once
// on screen, a tap as a click and "Close" as closed.
package com.meishu.sdk.core.ad.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.domain.SdkAdInfo;
import com.meishu.sdk.core.loader.InteractionListener;

import standin.BlankAd;

public class IBannerAd {
    private final Context context;
    private final BannerAdListener listener;
    private InteractionListener interaction;
    private boolean closeVisible;
    private View view;

    IBannerAd(Context context, BannerAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setInteractionListener(InteractionListener l) {
        interaction = l;
    }

    /**
     * A fresh empty info on each call; Meishu's carries the ad's details.
     */
    public SdkAdInfo getData() {
        return new SdkAdInfo();
    }

    public void setCloseButtonVisible(boolean visible) {
        closeVisible = visible;
    }

    /**
     * The size is ignored here.
     */
    public void setWidthAndHeight(int width, int height) {
    }

    public View getAdView() {
        if (view == null) {
            View ad = BlankAd.view(context, "Ad", listener::onAdExposure, () -> {
                if (interaction != null) interaction.onAdClicked();
            });
            view = !closeVisible ? ad : BlankAd.closable(context, ad, () -> {
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                listener.onAdClosed();
            });
        }
        return view;
    }
}

// Stand-in for Meishu's splash: showAd() puts a blank view with a "Close" (skip) button into the container;
// it reports present and exposure once on screen, a tap as a click, skip then closed.
package com.meishu.sdk.core.ad.splash;

import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.domain.SdkAdInfo;
import com.meishu.sdk.core.loader.InteractionListener;

import standin.BlankAd;

public class ISplashAd {
    private final SplashAdListener listener;
    private InteractionListener interaction;

    ISplashAd(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setInteractionListener(InteractionListener l) {
        interaction = l;
    }

    public SdkAdInfo getData() {
        return new SdkAdInfo();
    }

    public void showAd(ViewGroup container) {
        if (container == null) {
            listener.onAdRenderFail("no container", -1);
            return;
        }
        View ad = BlankAd.view(container.getContext(), "Ad", () -> {
            listener.onAdPresent(this);
            listener.onAdExposure();
        }, () -> {
            if (interaction != null) interaction.onAdClicked();
        });
        View[] box = new View[1];
        box[0] = BlankAd.closable(container.getContext(), ad, () -> {
            container.removeView(box[0]);
            listener.onAdSkip(this);
            listener.onAdClosed();
        });
        container.addView(box[0]);
    }
}

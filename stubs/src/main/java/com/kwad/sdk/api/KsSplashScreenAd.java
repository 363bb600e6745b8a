// Stand-in for Kuaishou's splash: a blank view with a "Close" (skip) button; once on screen it reports the
// show start, a tap a click, "Close" the skip.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.BlankAd;

public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    /** Price in cents; the blank ad has none. */
    public int getECPM() {
        return 0;
    }

    public View getView(Context context, SplashScreenAdInteractionListener l) {
        View ad = BlankAd.view(context, "Ad", l::onAdShowStart, l::onAdClicked);
        return BlankAd.closable(context, ad, l::onSkippedAd);
    }
}

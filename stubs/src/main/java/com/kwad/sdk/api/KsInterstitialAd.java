// Stand-in for Kuaishou's interstitial: a blank full-screen page reporting show, video start and end, close.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.BlankAd;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    /** Price in cents; the blank ad has none. */
    public int getECPM() {
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    /**
     * The play config is ignored in this stub, while the SDK applies settings from it, such as
     * sound and orientation.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        BlankAd.page(activity, "Ad", () -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoPlayStart();
        }, () -> {
            if (listener != null) listener.onVideoPlayEnd();
        }, () -> {
            if (listener == null) return;
            listener.onAdClosed();
            listener.onPageDismiss();
        });
    }
}

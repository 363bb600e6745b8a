// Stand-in for Kuaishou's full-screen video: a blank full-screen page that reports start, end and dismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.BlankAd;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private int bidEcpm;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    /**
     * This always returns true in this stub, while the SDK returns false once the loaded ad can no
     * longer be shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    /** Price in cents; the blank ad has none. */
    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        BlankAd.page(activity, "Video ad", () -> {
            if (listener != null) listener.onVideoPlayStart();
        }, () -> {
            if (listener != null) listener.onVideoPlayEnd();
        }, () -> {
            if (listener != null) listener.onPageDismiss();
        });
    }
}

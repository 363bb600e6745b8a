// Stand-in for Kuaishou's reward video: a blank full-screen page reporting start, end, the verified reward
// and dismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.BlankAd;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();
    }

    /**
     * Always true here, even after showing; Kuaishou's reports whether the ad can still be shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    /** Price in cents; the blank ad has none. */
    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    /**
     * The config, landscape included, is ignored here.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        BlankAd.page(activity, "Video ad", () -> {
            if (listener != null) listener.onVideoPlayStart();
        }, () -> {
            if (listener == null) return;
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        }, () -> {
            if (listener != null) listener.onPageDismiss();
        });
    }
}

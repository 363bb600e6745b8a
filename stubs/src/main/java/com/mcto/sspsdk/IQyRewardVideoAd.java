// Stand-in for iQiyi's reward video: a blank full-screen page reporting show, video complete and close.
package com.mcto.sspsdk;

import android.app.Activity;

import standin.BlankAd;

public class IQyRewardVideoAd {
    private IAdInteractionListener listener;

    IQyRewardVideoAd() {
    }

    public interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onVideoError(int code);

        void onAdClose();
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener l) {
        listener = l;
    }

    /**
     * No tap is reported as a click here, unlike iQiyi's SDK.
     */
    public void showRewardVideoAd(Activity activity) {
        BlankAd.page(activity, "Video ad", () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onVideoComplete();
        }, () -> {
            if (listener != null) listener.onAdClose();
        });
    }

    public void destroy() {
        listener = null;
    }
}

// Stand-in for Pangle's reward video: shows a blank full-screen page; reports show, video complete and the
// verified reward, then close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.BlankAd;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int code, String msg);

        void onSkippedVideo();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    public void showRewardVideoAd(Activity activity) {
        BlankAd.page(activity, "Video ad", () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            // The reward is always reported as verified, with amount 1 and an empty name, unlike
            // the SDK, which passes the reward set up for the ad.
            listener.onRewardVerify(true, 1, "", 0, "");
        }, () -> {
            if (listener != null) listener.onAdClose();
        });
    }
}

// Stand-in for Meishu's reward video: showAd() puts a blank full-screen page over the loader's activity and
// reports exposure, the reward and close; without an activity it reports a render failure.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.domain.SdkAdInfo;
import com.meishu.sdk.core.loader.InteractionListener;

import standin.BlankAd;

public class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;
    private InteractionListener interaction;

    RewardVideoAd(Context context, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setInteractionListener(InteractionListener l) {
        interaction = l;
    }

    public SdkAdInfo getData() {
        return new SdkAdInfo();
    }

    public void showAd() {
        if (!(context instanceof Activity)) {
            listener.onAdRenderFail("no activity", -1);
            return;
        }
        BlankAd.page((Activity) context, "Video ad", listener::onAdExposure, listener::onReward, listener::onAdClosed);
    }
}

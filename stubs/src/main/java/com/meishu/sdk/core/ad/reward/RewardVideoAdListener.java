// Stand-in for Meishu's reward video callbacks.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.IAdLoadListener;

public interface RewardVideoAdListener extends IAdLoadListener<RewardVideoAd> {
    void onVideoCached();

    void onReward();
}

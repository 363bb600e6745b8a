// Stand-in for Meishu's reward video loader (answers with a blank RewardVideoAd, then onVideoCached).
package com.meishu.sdk.core.ad.reward;

import android.content.Context;

import com.meishu.sdk.core.loader.BlankAdLoader;

import standin.BlankAd;

public class RewardVideoLoader extends BlankAdLoader<RewardVideoAd, RewardVideoAdListener> {
    public RewardVideoLoader(Context context, String posId, RewardVideoAdListener listener) {
        super(context, posId, listener);
    }

    @Override
    protected RewardVideoAd make() {
        RewardVideoAd ad = new RewardVideoAd(context, listener);
        // Reports the video cached without caching any video.
        BlankAd.post(() -> {
            if (listener != null) listener.onVideoCached();
        });
        return ad;
    }
}

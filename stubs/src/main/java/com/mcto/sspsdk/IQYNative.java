// Stand-in for iQiyi's ad loader: answers each load (on the main thread) with a blank ad, or onError
// without a code id. Nothing is fetched.
package com.mcto.sspsdk;

import android.content.Context;

import standin.BlankAd;

public class IQYNative {
    private final Context context;

    IQYNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code);

        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    public interface BannerAdListener {
        void onError(int code);

        void onBannerAdLoad(IQyBanner banner);
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener l) {
        BlankAd.load(slot.getCodeId(), () -> l.onRewardVideoAdLoad(new IQyRewardVideoAd()), () -> l.onError(BlankAd.NO_UNIT));
    }

    public void loadBannerAd(QyAdSlot slot, BannerAdListener l) {
        BlankAd.load(slot.getCodeId(), () -> l.onBannerAdLoad(new IQyBanner(context)), () -> l.onError(BlankAd.NO_UNIT));
    }
}

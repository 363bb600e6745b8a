// Stand-in for Pangle's TTAdNative: every load is answered (on the main thread) with blank ads made here,
// or with onError when the slot has no code id. Nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.List;

import standin.BlankAd;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface FeedAdListener extends CommonListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener extends CommonListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener extends CommonListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private static void load(AdSlot slot, CommonListener l, Runnable ok) {
        BlankAd.load(slot == null ? null : slot.getCodeId(), ok, () -> l.onError(BlankAd.NO_UNIT, BlankAd.NO_UNIT_MSG));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener l) {
        load(slot, l, () -> l.onFeedAdLoad(BlankAd.list(slot.getAdCount(), () -> new TTFeedAd(context))));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener l) {
        load(slot, l, () -> l.onDrawFeedAdLoad(BlankAd.list(slot.getAdCount(), () -> new TTDrawFeedAd(context))));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener l) {
        load(slot, l, () -> l.onNativeAdLoad(BlankAd.list(slot.getAdCount(), () -> new TTNativeAd(context))));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
        load(slot, l, () -> l.onNativeExpressAdLoad(BlankAd.list(slot.getAdCount(), () -> new TTNativeExpressAd(context))));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        // Reports the ad as cached right after it loads, whereas Pangle reports caching only once
        // the video has been downloaded.
        load(slot, l, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            l.onFullScreenVideoAdLoad(ad);
            l.onFullScreenVideoCached();
            l.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        // As above, the cached callbacks come at once instead of after a download.
        load(slot, l, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            l.onRewardVideoAdLoad(ad);
            l.onRewardVideoCached();
            l.onRewardVideoCached(ad);
        });
    }
}

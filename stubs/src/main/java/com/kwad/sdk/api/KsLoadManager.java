// Stand-in for Kuaishou's load manager: answers each load (on the main thread) with blank ads, or with
// onError when the scene has no position id. Nothing is fetched.
package com.kwad.sdk.api;

import java.util.List;

import standin.BlankAd;

public class KsLoadManager {

    KsLoadManager() {
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    private static String unit(KsScene scene) {
        // Any positive position id gets blank ads in this stub, while the SDK's server can reject
        // an id it does not know.
        return scene == null || scene.getPosId() <= 0 ? null : String.valueOf(scene.getPosId());
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener l) {
        BlankAd.load(unit(scene), () -> {
            List<KsFullScreenVideoAd> ads = BlankAd.list(scene.getAdNum(), KsFullScreenVideoAd::new);
            l.onRequestResult(ads.size());
            l.onFullScreenVideoAdLoad(ads);
        }, () -> l.onError(BlankAd.NO_UNIT, BlankAd.NO_UNIT_MSG));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener l) {
        BlankAd.load(unit(scene), () -> l.onFeedAdLoad(BlankAd.list(scene.getAdNum(), KsFeedAd::new)), () -> l.onError(BlankAd.NO_UNIT, BlankAd.NO_UNIT_MSG));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener l) {
        BlankAd.load(unit(scene), () -> {
            // This stub reports the requested number of ads, not how many were filled, which is
            // the number the SDK reports.
            l.onRequestResult(scene.getAdNum());
            l.onRewardVideoAdLoad(BlankAd.list(scene.getAdNum(), KsRewardVideoAd::new));
        }, () -> l.onError(BlankAd.NO_UNIT, BlankAd.NO_UNIT_MSG));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener l) {
        BlankAd.load(unit(scene), () -> {
            l.onRequestResult(scene.getAdNum());
            l.onInterstitialAdLoad(BlankAd.list(scene.getAdNum(), KsInterstitialAd::new));
        }, () -> l.onError(BlankAd.NO_UNIT, BlankAd.NO_UNIT_MSG));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener l) {
        BlankAd.load(unit(scene), () -> l.onDrawAdLoad(BlankAd.list(scene.getAdNum(), KsDrawAd::new)), () -> l.onError(BlankAd.NO_UNIT, BlankAd.NO_UNIT_MSG));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener l) {
        BlankAd.load(unit(scene), () -> {
            l.onRequestResult(1);
            l.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, () -> l.onError(BlankAd.NO_UNIT, BlankAd.NO_UNIT_MSG));
    }

    /** The content page of the scene, or null without a position id. */
    public KsContentPage loadContentPage(KsScene scene) {
        return unit(scene) == null ? null : new KsContentPage();
    }
}

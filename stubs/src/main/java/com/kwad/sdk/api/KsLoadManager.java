// Stand-in for Kuaishou's load manager: answers each load (on the main thread) with blank ads, or with
// onError when the scene has no position id. Nothing is fetched.
package com.kwad.sdk.api;

import java.util.ArrayList;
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

    private static String unit(KsScene scene) {
        return scene == null || scene.getPosId() <= 0 ? null : String.valueOf(scene.getPosId());
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener l) {
        BlankAd.load(unit(scene), () -> {
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) ads.add(new KsFullScreenVideoAd());
            l.onRequestResult(ads.size());
            l.onFullScreenVideoAdLoad(ads);
        }, () -> l.onError(BlankAd.NO_UNIT, BlankAd.NO_UNIT_MSG));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener l) {
        BlankAd.load(unit(scene), () -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) ads.add(new KsFeedAd());
            l.onFeedAdLoad(ads);
        }, () -> l.onError(BlankAd.NO_UNIT, BlankAd.NO_UNIT_MSG));
    }
}

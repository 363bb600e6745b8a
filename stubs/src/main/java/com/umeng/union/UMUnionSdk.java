// Stand-in for Umeng union ads (com.umeng.union): each load is answered (on the main thread) with a blank
// ad once UMConfigure has been initialised with an app key, else with onFailure. Nothing is fetched.
package com.umeng.union;

import android.app.Activity;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushAdApi;

import standin.BlankAd;

public final class UMUnionSdk {
    private static final UPushAdApi.AdCallback[] CALLBACK = new UPushAdApi.AdCallback[1];
    private static final UPushAdApi API = UMUnionSdk::loadInterstitial;

    private UMUnionSdk() {
    }

    private static <T> void answer(UPushAdApi.AdType type, UPushAdApi.AdLoadListener<T> l, BlankAd.Maker<T> maker) {
        BlankAd.post(() -> {
            if (UMConfigure.getInitStatus()) l.onSuccess(type, maker.make());
            else l.onFailure(type, "UMConfigure not initialised");
        });
    }

    private static void loadInterstitial(Activity activity, UPushAdApi.AdLoadListener<UPushAdApi.AdDisplay> l) {
        answer(UPushAdApi.AdType.INTERSTITIAL, l, () -> new UPushAdApi.AdDisplay(UPushAdApi.AdType.INTERSTITIAL, CALLBACK));
    }

    public static UPushAdApi getApi() {
        return API;
    }

    public static void setAdCallback(UPushAdApi.AdCallback callback) {
        CALLBACK[0] = callback;
    }

    public static void loadFeedAd(UPushAdApi.AdLoadListener<UMNativeAD> l) {
        answer(UPushAdApi.AdType.FEED, l, UMNativeAD::new);
    }

    public static void loadNativeBannerAd(UPushAdApi.AdLoadListener<UMNativeAD> l) {
        answer(UPushAdApi.AdType.NATIVE_BANNER, l, UMNativeAD::new);
    }
}

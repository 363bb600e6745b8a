// Stand-in for Meishu's splash loader (answers with a blank ISplashAd).
package com.meishu.sdk.core.ad.splash;

import android.content.Context;

import com.meishu.sdk.core.loader.BlankAdLoader;

public class SplashAdLoader extends BlankAdLoader<ISplashAd, SplashAdListener> {
    public SplashAdLoader(Context context, String posId, SplashAdListener listener, int timeoutMs) {
        super(context, posId, listener);
    }

    /** Loads without showing (the app shows through ISplashAd.showAd). */
    public void loadAdOnly() {
        loadAd();
    }

    @Override
    protected ISplashAd make() {
        return new ISplashAd(listener);
    }
}

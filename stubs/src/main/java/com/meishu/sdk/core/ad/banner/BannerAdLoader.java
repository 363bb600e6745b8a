// Stand-in for Meishu's banner loader (answers with a blank IBannerAd).
package com.meishu.sdk.core.ad.banner;

import android.content.Context;

import com.meishu.sdk.core.loader.BlankAdLoader;

public class BannerAdLoader extends BlankAdLoader<IBannerAd, BannerAdListener> {
    public BannerAdLoader(Context context, String posId, BannerAdListener listener) {
        super(context, posId, listener);
    }

    @Override
    protected IBannerAd make() {
        return new IBannerAd(context, listener);
    }
}

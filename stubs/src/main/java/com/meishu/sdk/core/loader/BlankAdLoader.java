// Stand-in for what Meishu's loaders share: a load answers with the blank ad made by make(), or, without a
// position id, with onAdPlatformError then onAdError. Nothing is fetched; the blank ads have no price.
package com.meishu.sdk.core.loader;

import android.content.Context;

import standin.BlankAd;

public abstract class BlankAdLoader<T, L extends IAdLoadListener<T>> {
    protected final Context context;
    protected final String posId;
    protected L listener;

    protected BlankAdLoader(Context context, String posId, L listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    protected abstract T make();

    public void loadAd() {
        BlankAd.load(posId, () -> {
            if (listener == null) return;
            T ad = make();
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        }, () -> {
            if (listener == null) return;
            listener.onAdPlatformError(new AdPlatformError(BlankAd.NO_UNIT_MSG, BlankAd.NO_UNIT));
            listener.onAdError();
        });
    }

    /** Price in cents, empty when the ad has none. */
    public String eCPM() {
        return "";
    }

    public void destroy() {
        listener = null;
    }
}

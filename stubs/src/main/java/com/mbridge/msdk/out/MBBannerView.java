// Stand-in for Mintegral's banner view: load() fills it with a blank ad (or fails without a unit id); on
// screen it logs the impression, a tap is a click, its "Close" button (when allowed) closes the banner.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.BlankAd;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids = new MBridgeIds(null, null);
    private BannerAdListener listener;
    private boolean closable;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
        closable = allow;
    }

    public void setBannerAdListener(BannerAdListener l) {
        listener = l;
    }

    public void load() {
        BlankAd.load(ids.getUnitId(), () -> {
            removeAllViews();
            View ad = BlankAd.view(getContext(), "Ad", () -> {
                if (listener != null) listener.onLogImpression(ids);
            }, () -> {
                if (listener != null) listener.onClick(ids);
            });
            addView(!closable ? ad : BlankAd.closable(getContext(), ad, () -> {
                removeAllViews();
                if (listener != null) listener.onCloseBanner(ids);
            }));
            if (listener != null) listener.onLoadSuccessed(ids);
        }, () -> {
            if (listener != null) listener.onLoadFailed(ids, BlankAd.NO_UNIT_MSG);
        });
    }

    public void loadFromBid(String token) {
        load();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}

// Stand-in for Mintegral's native (advanced) ad: load() makes a blank ad view group (or fails without a unit
// id); on screen it logs the impression, a tap is a click, its "Close" button (when on) closes it.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import standin.BlankAd;

public class MBNativeAdvancedHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;
    private boolean closable;
    private ViewGroup adView;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
        closable = state == MBMultiStateEnum.positive;
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int type) {
    }

    public void setAdListener(NativeAdvancedAdListener l) {
        listener = l;
    }

    public void load() {
        BlankAd.load(ids.getUnitId(), () -> {
            View ad = BlankAd.view(activity, "Ad", () -> {
                if (listener != null) listener.onLogImpression(ids);
            }, () -> {
                if (listener != null) listener.onClick(ids);
            });
            adView = BlankAd.closable(activity, ad, () -> {
                if (closable && listener != null) listener.onClose(ids);
            });
            if (listener != null) listener.onLoadSuccessed(ids);
        }, () -> {
            if (listener != null) listener.onLoadFailed(ids, BlankAd.NO_UNIT_MSG);
        });
    }

    public boolean isReady() {
        return adView != null;
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public void onResume() {
    }

    public void release() {
        listener = null;
        adView = null;
    }
}

// Stand-in for Mintegral's interstitial video: load() answers with a blank video (or fails without a unit
// id); show() puts up a blank full-screen page over the activity given to MBridgeSDK and reports show,
// video complete, end card and close.
package com.mbridge.msdk.interstitialvideo.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;

import standin.BlankAd;

public class MBInterstitialVideoHandler {
    private final Context context;
    private final MBridgeIds ids;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener l) {
        listener = l;
    }

    /**
     * Nothing is downloaded here: the outcome rests on the unit id and BlankAd.load alone, where
     * Mintegral fetches a video over the network.
     */
    public void load() {
        BlankAd.load(ids.getUnitId(), () -> {
            ready = true;
            if (listener == null) return;
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        }, () -> {
            if (listener != null) listener.onVideoLoadFail(ids, BlankAd.NO_UNIT_MSG);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Activity activity = MBridgeSDKFactory.getMBridgeSDK().getDialogActivity();
        if (activity == null && context instanceof Activity) activity = (Activity) context;
        if (!ready || activity == null) {
            if (listener != null) listener.onShowFail(ids, ready ? "no activity" : "not ready");
            return;
        }
        ready = false;
        final boolean[] completed = new boolean[1];
        BlankAd.page(activity, "Video ad", () -> {
            if (listener != null) listener.onAdShow(ids);
        }, () -> {
            completed[0] = true;
            if (listener == null) return;
            listener.onVideoComplete(ids);
            listener.onEndcardShow(ids);
        }, () -> {
            if (listener != null) listener.onAdClose(ids, new RewardInfo(completed[0]));
        });
    }
}

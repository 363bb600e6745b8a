// Stand-in for Mintegral's interstitial: preload answers with a blank ad (or fails without a unit id);
// show() puts up a blank full-screen page over the activity given to MBridgeSDK.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;

import java.util.Map;

import standin.BlankAd;

public class MBInterstitialHandler {
    private final Context context;
    private final MBridgeIds ids;
    private InterstitialListener listener;
    private boolean ready;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
        this.context = context;
        Object placement = properties.get(MBridgeConstans.PLACEMENT_ID);
        Object unit = properties.get(MBridgeConstans.PROPERTIES_UNIT_ID);
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            if (unit == null && !MBridgeConstans.PLACEMENT_ID.equals(e.getKey())) unit = e.getValue();
        }
        ids = new MBridgeIds(placement == null ? null : placement.toString(), unit == null ? null : unit.toString());
    }

    public void setInterstitialListener(InterstitialListener l) {
        listener = l;
    }

    /**
     * Nothing is fetched here; the outcome rests on the unit id and BlankAd.load alone.
     */
    public void preload() {
        BlankAd.load(ids.getUnitId(), () -> {
            ready = true;
            if (listener != null) listener.onInterstitialLoadSuccess(ids);
        }, () -> {
            if (listener != null) listener.onInterstitialLoadFail(ids, BlankAd.NO_UNIT_MSG);
        });
    }

    public void show() {
        Activity activity = MBridgeSDKFactory.getMBridgeSDK().getDialogActivity();
        if (activity == null && context instanceof Activity) activity = (Activity) context;
        if (!ready || activity == null) {
            if (listener != null) listener.onInterstitialShowFail(ids, ready ? "no activity" : "not ready");
            return;
        }
        ready = false;
        BlankAd.page(activity, "Ad", () -> {
            if (listener != null) listener.onInterstitialShowSuccess(ids);
        }, null, () -> {
            if (listener != null) listener.onInterstitialClosed(ids);
        });
    }
}

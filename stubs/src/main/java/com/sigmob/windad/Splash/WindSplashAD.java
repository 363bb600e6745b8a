// Stand-in for Sigmob's splash: loadAdOnly answers with a blank ad (or an error without a placement);
// showAd puts a blank view with a "Close" (skip) button into the container, reports present once on
// screen, and closes on skip or, unless auto-hide is off, after five seconds.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import standin.BlankAd;

public class WindSplashAD {
    private static final long SHOW_MS = 5000;
    private final Activity activity;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        BlankAd.load(request.getPlacementId(), () -> {
            ready = true;
            listener.onSplashAdSuccessLoad();
        }, () -> listener.onSplashAdFailToLoad(WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY, request.getPlacementId()));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        boolean[] closed = new boolean[1];
        View[] box = new View[1];
        Runnable close = () -> {
            if (closed[0]) return;
            closed[0] = true;
            container.removeView(box[0]);
            listener.onSplashClosed();
        };
        View ad = BlankAd.view(activity, "Ad", listener::onSplashAdSuccessPresent, listener::onSplashAdClicked);
        box[0] = BlankAd.closable(activity, ad, close);
        container.addView(box[0]);
        if (!request.isDisableAutoHideAd()) BlankAd.postDelayed(close, SHOW_MS);
    }
}

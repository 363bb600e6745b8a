// Stand-in for Sigmob's interstitial (one shared instance): loadAd answers with a blank ad per placement (or
// an error without one); show puts up a blank full-screen page reporting start, end and close.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

import standin.BlankAd;

public class WindInterstitialAd {
    private static final WindInterstitialAd INSTANCE = new WindInterstitialAd();
    private final Set<String> ready = new HashSet<>();
    private WindInterstitialAdListener listener;

    private WindInterstitialAd() {
    }

    public static WindInterstitialAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener l) {
        listener = l;
    }

    public boolean isReady(String placementId) {
        return placementId != null && ready.contains(placementId);
    }

    public boolean loadAd(Activity activity, WindInterstitialAdRequest request) {
        String id = request.getPlacementId();
        BlankAd.load(id, () -> {
            ready.add(id);
            if (listener == null) return;
            listener.onInterstitialAdPreLoadSuccess(id);
            listener.onInterstitialAdLoadSuccess(id);
        }, () -> {
            if (listener != null) listener.onInterstitialAdLoadError(WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY, id);
        });
        return !TextUtils.isEmpty(id);
    }

    public boolean show(Activity activity, WindInterstitialAdRequest request) {
        String id = request.getPlacementId();
        WindInterstitialAdListener l = listener;
        if (activity == null || !ready.remove(id)) {
            if (l != null) l.onInterstitialAdPlayError(WindAdError.ERROR_SIGMOB_NOT_READY, id);
            return false;
        }
        BlankAd.page(activity, "Ad", () -> {
            if (l != null) l.onInterstitialAdPlayStart(id);
        }, () -> {
            if (l != null) l.onInterstitialAdPlayEnd(id);
        }, () -> {
            if (l != null) l.onInterstitialAdClosed(id);
        });
        return true;
    }
}

/*
 * Loads a Kuaishou splash ad after the base worker's init and, on show, puts its view into the
 * container held in params. When the SDK delivers a null ad, the loader calls loadNext and records
 * a load failure. A real ad is stored and reported loaded without an eCPM. Display start, click
 * and show errors are relayed to adListener, and the view is removed from the container when the
 * ad closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/** Kuaishou splash (adType 3), shown in the worker's container; a skip or the end of the show closes it. */
public class KsTopsLoader extends BaseKuaishouAdWorker {
    /**
     * Stays null until the load callback receives an ad; doShow returns at once while it is null.
     */
    private KsSplashScreenAd splashAd;

    public KsTopsLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(getKsScene(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                if (ad == null) {
                    // loadNext runs first, then the failure is recorded with the reason "no ad".
                    loadNext();
                    loadFailStat("no ad");
                    return;
                }
                splashAd = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // The splash is not drawn over the activity; it needs the container from params, so
        // without one nothing is shown.
        if (splashAd == null || params == null || params.getBannerContainer() == null) {
            return;
        }
        // A one-element array lets the listener built inside getView refer to the view that the
        // same call returns, which a plain local assigned afterwards could not.
        View[] view = new View[1];
        // The view is created with the container's own context, not with the activity passed in.
        view[0] = splashAd.getView(params.getBannerContainer().getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdShowError(int code, String msg) {
                showFailStat(code + "-" + msg);
                if (adListener != null) adListener.onAdShowFailed();
            }

            @Override
            public void onAdShowEnd() {
                close(view[0]);
            }

            @Override
            public void onAdShowStart() {
                if (adListener != null) adListener.onAdShowed();
            }

            @Override
            public void onSkippedAd() {
                close(view[0]);
            }
        });
        // Adding the view to the container is what puts the splash on screen.
        params.getBannerContainer().addView(view[0]);
    }

    /**
     * The removal is skipped when params or its container is null, but onAdClosed is still sent.
     */
    private void close(View view) {
        if (params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().removeView(view);
        }
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}

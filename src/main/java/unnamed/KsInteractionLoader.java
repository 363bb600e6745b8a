/*
 * Loads one Kuaishou interstitial once the base worker's init has run, keeps it in interstitialAd,
 * and later shows it over the given activity. The load callback passes errors to onLoadError and
 * passes a loaded ad's eCPM to onAdLoaded. doShow only works after that success has stored an ad.
 * Each SDK interaction event is relayed to adListener only when a listener is present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.List;

/** Kuaishou interstitial (adType 9). */
public class KsInteractionLoader extends BaseKuaishouAdWorker {
    /**
     * Set by the load callback and read by doShow; it stays null until a load delivers an ad, so
     * doShow does nothing before then.
     */
    private KsInterstitialAd interstitialAd;

    public KsInteractionLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadInterstitialAd(getKsScene(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                // firstAd may yield null; in that case the callback returns without calling
                // onAdLoaded, and interstitialAd stays null.
                interstitialAd = firstAd(ads);
                if (interstitialAd == null) {
                    return;
                }
                // The ad's eCPM is passed along with the load success, which matches
                // isSupportCalculateECPM returning true.
                onAdLoaded(interstitialAd.getECPM());
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd == null || activity == null) {
            return;
        }
        // The listener is attached before showInterstitialAd so that show, click and close events
        // fired during display reach adListener.
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                if (adListener != null) adListener.onAdShowed();
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onPageDismiss() {
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // A play failure is recorded as a stat with code and extra joined by a dash, so 3
                // and 7 give "3-7"; adListener is not called here.
                showFailStat(code + "-" + extra);
            }

            @Override
            public void onVideoPlayEnd() {
                if (adListener != null) adListener.onVideoFinish();
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onSkippedAd() {
                if (adListener != null) adListener.onSkippedVideo();
            }
        });
        // showLandscape(false) asks the SDK for portrait display.
        interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}

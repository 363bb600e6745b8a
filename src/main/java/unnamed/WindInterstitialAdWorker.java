/*
 * Loads and shows a Sigmob interstitial ad through the shared WindInterstitialAd instance and maps
 * its callbacks onto IAdListener and the stat calls. loadAfterInit needs an Activity. Without one
 * it logs, calls loadNext and records a load failure. With one it builds a request for positionId,
 * creates the listener and starts loading. doShow shows the ad only if the shared instance reports
 * the placement ready. destroy drops the listener, so a later doShow hands a null listener to the
 * instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class WindInterstitialAdWorker extends BaseSigmobAdWorker {
    /**
     * Obtained from sharedInstance, so every worker of this type talks to the same object.
     */
    private WindInterstitialAd interstitialAd;

    /**
     * Built from positionId on each load; doShow reads its placement id to ask whether the ad is
     * ready.
     */
    private WindInterstitialAdRequest adRequest;

    private WindInterstitialAdListener interstitialListener;

    public WindInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        interstitialListener = null;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            if (interstitialAd != null && interstitialAd.isReady(adRequest.getPlacementId())) {
                // The listener is set again before showing, since another worker may have set its
                // own on the shared instance after this one loaded.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // Exceptions from the ad library are printed and swallowed, so a failed show
                // reports nothing to adListener.
                interstitialAd.show(this.activity, adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isVideo() {
        // Reported as a video ad, in line with the play start and play end callbacks below.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Without an Activity the load cannot start, so loadNext is called and the failure is
        // recorded; in debug mode a toast also shows the scene ad id and the reason.
        if (activity == null) {
            String error = StringDecoder.decodeValue("");
            LogUtils.logi(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decodeValue("") + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        interstitialAd = WindInterstitialAd.sharedInstance();
        adRequest = new WindInterstitialAdRequest(positionId, null, null);
        interstitialAd = WindInterstitialAd.sharedInstance();

        // Each callback logs and forwards to adListener when one is set; load errors also call
        // loadNext and loadFailStat, while play errors call only showFailStat.
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String userId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                loadNext();
                String error = StringDecoder.decodeValue("");
                // The decoded default text is kept when the library passes no error object;
                // otherwise the code and the error's string form are joined.
                if (windAdError != null) {
                    error = windAdError.getErrorCode() + StringDecoder.decodeValue("") + windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + error);
                loadFailStat(error);
            }

            @Override
            public void onInterstitialAdPlayStart(String sigmobId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String userId) {
                String error = StringDecoder.decodeValue("");
                if (windAdError != null) {
                    error = windAdError.getErrorCode() + StringDecoder.decodeValue("") + windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + error);
                showFailStat(error);
            }

            @Override
            public void onInterstitialAdPlayEnd(String sigmobId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdClicked(String sigmobId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String sigmobId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdClosed(String sigmobId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    // A close reports onRewardFinish before onAdClosed, so a listener sees the
                    // reward completion first.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            // Preload results are only logged; readiness is checked later in doShow through
            // isReady.
            @Override
            public void onInterstitialAdPreLoadSuccess(String userId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String userId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
            }
        };

        // The listener is attached before loadAd so that load callbacks reach it.
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        interstitialAd.loadAd(activity, adRequest);
    }
}

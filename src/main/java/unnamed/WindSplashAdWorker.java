/*
 * Loads a Sigmob splash ad into memory and later shows it in the container from params, building
 * on the shared Sigmob worker base. loadAfterInit needs an activity: without one it moves to the
 * next source at once, and with one it creates the splash with a listener and calls loadAdOnly.
 * The listener turns SDK load success, presentation, clicks and closing into adListener calls, and
 * turns a load failure into loadNext plus loadFailStat. doShow presents the ad only after the SDK
 * reports it ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * describe：Sigmob的闪屏
 */
public class WindSplashAdWorker extends BaseSigmobAdWorker {

    private WindSplashAD splashAd;

    public WindSplashAdWorker(final Context context,
        final AdSource adSource,
        final PositionConfigBean.PositionConfigItem positionConfigItem,
        final IAdListener adListener,
        final AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    protected void loadAfterInit() {
        // The splash is constructed from the activity, so a missing one is handled like a load
        // failure: the next source is tried, the failure is recorded, and debug builds show a
        // toast naming sceneAdId.
        if (activity == null) {
            final String errorInfo = StringDecoder.decodeValue("");
            LogUtils.logi(AD_LOG_TAG, errorInfo);
            loadNext();
            loadFailStat(errorInfo);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decodeValue("")+sceneAdId+" "+errorInfo, Toast.LENGTH_SHORT).show();
            }
        } else {
            WindSplashAdRequest windSplashAdRequest = 
                    new WindSplashAdRequest(portionId, null, null);
            // Passing false leaves the SDK's automatic hiding of the ad switched on.
            windSplashAdRequest.setDisableAutoHideAd(false);
            // The fetch delay is bestWaiting divided by 1000 and truncated to int, for example
            // 1500 gives 1 and any value under 1000 gives 0.
            windSplashAdRequest.setFetchDelay((int) (bestWaiting / 1000));
            splashAd = new WindSplashAD(activity, windSplashAdRequest, new WindSplashADListener() {

                @Override
                public void onSplashAdClicked() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    if (adListener != null){
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onSplashAdFailToLoad(WindAdError e, String s) {
                    // Starts from a decoded default; when the SDK supplies an error object, it
                    // becomes the error code joined to that error's string form.
                    String errorInfo = StringDecoder.decodeValue("");
                    if (e != null) {
                        errorInfo = e.getErrorCode() + StringDecoder.decodeValue("") + e.toString();
                    }
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + errorInfo);
                    // Every SDK load failure both falls back to the next source and records the
                    // failure, the same as the missing-activity branch.
                    loadNext();
                    loadFailStat(errorInfo);
                }

                @Override
                public void onSplashAdSuccessLoad() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onSplashAdSuccessPresent() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onSplashClosed() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    if (adListener != null) {
                        // Closing the splash signals onRewardFinish first and then onAdClosed.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }
            });
            // This only loads the ad; it is displayed later, from doShow.
            splashAd.loadAdOnly();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A call made before the ad is loaded and ready is ignored.
        if (splashAd != null && splashAd.isReady()){
            splashAd.showAd(params.getBannerContainer());
        }
    }

}

/*
 * Loads and shows one Kuaishou full-screen video ad. loadAfterInit requests ads for getKsScene(),
 * keeps the first one and records its ECPM divided by 100, then signals onAdLoaded or moves to the
 * next loader. doShow passes the current price back multiplied by 100. It then attaches a listener
 * that turns the SDK's playback events into adListener calls and shows the ad in portrait.
 * getAdvertisersInformation reads a private field of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoLoader extends BaseKuaishouAdWorker {

    /**
     * Null until a load succeeds. doShow does nothing while it is null.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public KsFullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // If there is no ad, the ad is no longer enabled or there is no activity, the show is
        // skipped without any callback.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            if (curADSourceEcpmPrice != null) {
                if (curADSourceEcpmPrice > 0) {
                    // Converts the price back to the SDK's scale and truncates it. For example,
                    // 12.5 becomes 1250, and 12.509 becomes 1250.
                    fullScreenVideoAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
                }
            }

            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    if (adListener != null) {
                        // Closing the page counts as finishing the reward, and that callback comes
                        // before onAdClosed.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Playback errors are only logged; adListener is not notified.
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt("") + code + StringDecoder.decrypt("") + extra);
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    if (adListener != null) {
                        // The ad counts as shown when playback starts, not when show is called.
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
            });

            fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        }

    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * 获取广告信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Requires a loaded ad, because a null fullScreenVideoAd throws here. A missing field also
        // throws NoSuchFieldException to the caller.
        Field adInfoField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decrypt(""));
        adInfoField.setAccessible(true);
        return adInfoField.get(fullScreenVideoAd);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(getKsScene(), new KsLoadManager.FullScreenVideoAdListener() {

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decrypt("") + code + StringDecoder.decrypt("") + msg);
                // Hands over to the next loader first, then records the code and message as a load
                // failure.
                loadNext();
                loadFailStat(code + StringDecoder.decrypt("") + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decrypt(""));
                // Only the first ad is used; a null or empty list counts as a load failure.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    if (fullScreenVideoAd.getECPM() > 0) {
                        // An ECPM of 1250 becomes 12.5. A value of zero or less leaves the current
                        // price as it was.
                        setCurADSourceEcpmPrice(Double.valueOf(fullScreenVideoAd.getECPM()) / 100);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decrypt(""));
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;

    }
}

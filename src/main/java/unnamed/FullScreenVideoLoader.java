/*
 * Loads and shows a full-screen video ad through the ad SDK for the base worker's position.
 * loadAfterInit sends the request; on success the callback stores the ad in fullScreenVideoAd,
 * attaches download and interaction listeners, then reports onAdLoaded, and on failure it moves on
 * with loadNext. doShow later plays the stored ad, while the interaction callbacks forward show,
 * click, completion, skip and close events to adListener and toggle the video tip overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoLoader extends BasePangleAdWorker {

    /**
     * Null until a load succeeds; doShow does nothing while it is null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceKey) {
        super(context, adSource, configItem, adListener, adWorkerParams, sourceKey);
    }

    @Override
    protected void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // Shows with a fixed scene constant and no custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAfterInit() {
        // The request uses positionId as the code id and asks for vertical orientation with deep
        // links allowed; results arrive on the anonymous listener below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //请求全屏视频广告
        getAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Unqualified toString() here resolves to the anonymous listener, so the log shows
                // the listener's identity rather than the loader's.
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId + StringDecoder.decodeValue("") + code + StringDecoder.decodeValue("") + message);
                // The next source is tried before the failure is recorded, so the failure
                // statistic is sent after fallback has started.
                loadNext();
                loadFailStat(code + StringDecoder.decodeValue("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, this.toString() + StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                // Stored before any listener or onAdLoaded call, so a caller that shows the ad
                // from onAdLoaded finds it present.
                fullScreenVideoAd = ad;

                handleMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoLoader.this));
                // Listeners are attached before onAdLoaded is reported, so events from an
                // immediate show are not missed.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Falls back to an empty tip text when no AdWorkerParams were given.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        if (adListener != null) {
                            // A close reports onRewardFinish before onAdClosed, with no check of
                            // whether the video ran to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // The tip shown in onAdShow is hidden here on completion.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                    }
                });


                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, this.toString() + StringDecoder.decodeValue(""));
            }

            // The listener declares both cached overloads; only the no-argument one logs, and
            // neither changes state.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads one private field of the loaded ad by reflection, then invokes a declared
        // no-argument method on its value and returns the JSONObject it gives; any reflection
        // failure propagates as the declared Throwable.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decodeValue(""));
        field.setAccessible(true);
        Object videoAd = field.get(fullScreenVideoAd);
        Method method = videoAd.getClass().getDeclaredMethod(StringDecoder.decodeValue(""));
        return (JSONObject) method.invoke(videoAd);
    }

    @Override
    protected boolean isVideo() {
        // Marks this worker as a video source, alongside the FULL_VIDEO source type.
        return true;
    }
}

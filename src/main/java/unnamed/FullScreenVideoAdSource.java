/*
 * Loads and shows a full-screen video ad through the com.bytedance openadsdk library for one ad
 * position. loadAfterInit builds an AdSlot and sends the request. On success the returned ad is
 * stored, download and interaction listeners are attached, and adListener is told the ad has
 * loaded. On error, loading passes to loadNext and a failure stat is recorded. doShow and
 * getAdvertisersInformation both read the stored ad, so they depend on a successful load, and
 * destroy drops that ad again.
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

import org.json.JSONObject;

public class FullScreenVideoAdSource extends BasePangleAdWorker {

    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy, so null means no ad is ready.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the ad reference is dropped so a later doShow returns
        // without showing anything.
        super.destroy();

        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    /**
     * Returns false, and getAdSourceType returns INTERACTION, so the base worker classifies this
     * source as a non-video interaction ad.
     */
    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    //通过反射调到广告返回的数据对象中的方法
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the SDK ad object through reflection, calls a no-argument
        // method on that field's value and casts the result to JSONObject. A missing field or
        // method, or a null ad before a load, is thrown to the caller as the declared Throwable.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decodeValue(""));
        field.setAccessible(true);
        Object videoData = field.get(fullScreenVideoAd);
        return (org.json.JSONObject) videoData.getClass().getDeclaredMethod(StringDecoder.decodeValue("")).invoke(videoData);
    }


    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown before a load succeeds or after destroy.
        if (fullScreenVideoAd == null) {
            return;
        }

        // A null activity is skipped without showing anything and without any callback to the
        // listener.
        if (activity != null) {
            // Passes GAME_GIFT_BONUS as the ritual scene constant when showing.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected void loadAfterInit() {

        //创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)                 //广告位id
                .setExpressViewAcceptedSize(500, 500)   //期望模板广告view的size
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)  //期望视频的播放方向
                .build();
        //请求广告，对请求回调的广告作渲染处理
        getAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The log line joins the scene id, position id, code and message.
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId + StringDecoder.decodeValue("") + code + StringDecoder.decodeValue("") + message);
                // Loading moves to the next source first, then the failure stat records the code
                // and message joined.
                loadNext();
                loadFailStat(code + StringDecoder.decodeValue("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                // Stored first because handleMediaExtraInfo and the two listener setters below
                // read the ad through this field.
                FullScreenVideoAdSource.this.fullScreenVideoAd = ad;
                handleMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                // Download events go to an AdDownloadListener bound to this source.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdSource.this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Shows the floating tip, using an empty string when params is null. The
                        // tip is hidden again in onVideoComplete.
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
                            // onRewardFinish is sent before onAdClosed on every close, whether the
                            // video completed or was skipped.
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
                        //隐藏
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
                // onAdLoaded is sent only after both listeners are attached, so a caller that
                // shows at once still receives the show and close callbacks.
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onFullScreenVideoCached() {
                // Caching is only logged, because readiness was already signalled through
                // onAdLoaded.
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decodeValue(""));
            }

            // The overload that receives the ad does nothing.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }
}

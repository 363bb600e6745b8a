/*
 * Loads a single rewarded video ad through the ad SDK and relays its playback events to the
 * framework's IAdListener. loadAfterInit requests the ad with the inherited ad slot. On error it
 * logs, moves on to the next source and records a failed load. On success it stores the ad,
 * attaches a download listener, and builds one interaction listener that maps SDK callbacks to
 * listener events and shows or hides the floating video tip. doShow re-attaches that listener and
 * plays the ad in the given activity, so nothing plays until a load has succeeded.
 * getAdvertisersInformation reads advertiser data from the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoAdWorker extends BasePangleAdWorker {

    /**
     * Both fields are assigned only in onRewardVideoAdLoad and are null before then.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Kept as a field so doShow can attach the same listener again before playing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        getAdNative().loadRewardVideoAd(getAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // The log line carries this worker, the scene id, the position id, the error code
                // and the message.
                LogUtils.loge(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId + StringDecoder.decodeValue("") + code + StringDecoder.decodeValue("") + message);
                loadNext();
                // loadNext runs before the failure is recorded, so the fallback starts without
                // waiting on the statistics call.
                loadFailStat(code + StringDecoder.decodeValue("") + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                rewardVideoAd = ttRewardVideoAd;
                // Media extra info is handled before any listeners are attached, so it is
                // available by the time onAdLoaded fires.
                handleMediaExtraInfo(rewardVideoAd.getMediaExtraInfo());

                // Download events from the ad are routed to an AdDownloadListener bound to this
                // worker.
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdWorker.this));

                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The tip text comes from params; when params is null, an empty string is
                        // shown instead.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips(): "");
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
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decodeValue(""));
                        // The tip is also hidden here, not only on completion or error, so it is
                        // removed even when the user closes without finishing.
                        VideoAdFloatController.getIns(application).hideTip();

                        if (adListener != null) {
                            //关闭时视为激励发放
                            adListener.onRewardFinish();
                            // On every close, onRewardFinish is sent before onAdClosed, whether
                            // the video finished, was skipped or was verified.
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decodeValue(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        //隐藏信息
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                        //隐藏信息
                        VideoAdFloatController.getIns(application).hideTip();
                        // The show failure is recorded before the listener is told, and the tip is
                        // already hidden at that point.
                        showFailStat(StringDecoder.decodeValue(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name, int code, String msg) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        // Only a verified reward triggers onStimulateSuccess; the amount, name,
                        // code and message arguments are ignored.
                        if (adListener != null && verified) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // Attached here at load time as well as in doShow, so callbacks arrive even if the
                // ad is shown through another path.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                // onAdLoaded fires only after the interaction listener is in place, so a show
                // started from that callback already has it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Both cache callbacks are empty; load success is reported from onRewardVideoAdLoad
            // without waiting for the video to be cached.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // A show without a loaded ad or without an activity is silently ignored.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告内部的广告主信息
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decodeValue(""));
        field.setAccessible(true);
        Object object = field.get(rewardVideoAd);

        Method method = object.getClass().getDeclaredMethod(StringDecoder.decodeValue(""));
        // The cast assumes the reflected method returns a JSONObject; any other type throws
        // ClassCastException.
        return (JSONObject) method.invoke(object);
    }

    @Override
    protected boolean isVideo() {
        // Always true, marking this worker's ads as video.
        return true;
    }

}

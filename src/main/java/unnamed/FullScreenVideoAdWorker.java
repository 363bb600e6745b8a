/*
 * Loads and shows a full-screen video ad through the ad SDK's native loader, and forwards the
 * SDK's events to the shared IAdListener. loadAfterInit asks for the ad using the base worker's
 * slot. On success it stores the ad, builds the interaction listener and reports onAdLoaded. On
 * error it logs, moves on with loadNext and records the failure. doShow and
 * getAdvertisersInformation both read the stored ad, so both depend on a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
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

public class FullScreenVideoAdWorker extends BasePangleAdWorker {
    /**
     * Set only by the success callback; it stays null until then, which makes doShow do nothing.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and attached again in doShow before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String netRequestId) {
        super(context, adSource, positionItem, adListener, params, netRequestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns silently when no ad has loaded or no activity is given, so the listener gets no
        // event in that case.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected void loadAfterInit() {
        // Results arrive only through the callbacks of this anonymous listener: one error path,
        // one load path and two cache notifications.
        getAdNative().loadFullScreenVideoAd(getAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId + StringDecoder.decodeValue("")
                        + code + StringDecoder.decodeValue("") + message);
                // loadNext runs before the failure stat, so the next source is already requested
                // when this failure is recorded.
                loadNext();
                loadFailStat(code + StringDecoder.decodeValue("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                fullScreenVideoAd = ad;
                // Passes the ad's extra media info to the base worker before any listener is
                // attached.
                handleMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());

                //监听广告下载
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));

                // Each show event is forwarded to adListener behind a null check, and is also
                // logged.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        if (adListener != null) {
                            // A close reports onRewardFinish and then onAdClosed, so a close
                            // counts as reward completion even after onSkippedVideo.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                        if (adListener != null)
                            adListener.onAdShowed();
                        // Shows the video tip from the worker params, or an empty tip when params
                        // is null; onVideoComplete hides it again.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        if (adListener != null)
                            adListener.onAdClicked();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        if (adListener != null)
                            adListener.onSkippedVideo();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        if (adListener != null)
                            adListener.onVideoFinish();
                        VideoAdFloatController.getIns(application).hideTip();
                    }
                };
                // Attached here and again in doShow, so the same listener is in place whichever
                // path runs.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires last, after the ad and its listener are stored, so a caller
                // that shows at once finds doShow ready.
                if (adListener != null)
                    adListener.onAdLoaded();
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decodeValue(""));
            }
        });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Throws NullPointerException if called before a load, because fullScreenVideoAd is still
        // null; callers must handle the declared Throwable.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decodeValue(""));

        declaredField.setAccessible(true);
        // The field's value is asked, through a no-argument declared method, for the advertiser
        // JSON. A missing member or a wrong return type surfaces as a thrown exception.
        Object o = declaredField.get(fullScreenVideoAd);
        Method method = o.getClass().getDeclaredMethod(StringDecoder.decodeValue(""));
        return (JSONObject) method.invoke(o);

    }

    @Override
    protected boolean isVideo() {
        // Tells the base worker that this ad type is video.
        return true;
    }

}

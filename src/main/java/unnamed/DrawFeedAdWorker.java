/*
 * Loads one draw-style video feed ad through the ad SDK's native loader and wraps it in a
 * DrawFeedAdResult for the shared worker machinery. loadAfterInit fills the ad field and notifies
 * the listener, and only after that can doShow, getAdvertisersInformation or the render step use
 * it. When loading fails or returns nothing, the worker moves to the next source through loadNext
 * and records the failure. The render step swaps in a video draw style when a container is
 * supplied.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.DrawFeedAdResult;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.VideoDrawStyle;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲短视频 draw视频模版
 */
public class DrawFeedAdWorker extends BasePangleAdWorker {

    /**
     * Null until onDrawFeedAdLoad succeeds; doShow and getAdvertisersInformation dereference it,
     * and destroy releases it.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams params, String codeId) {
        super(context, source, positionConfigItem, adListener, params, codeId);
    }


    /**
     * The SDK ad is released before the base class tears down the rest; a worker that never loaded
     * skips that step.
     */
    @Override
    public void destroy() {
        if (drawFeedAd != null){
            drawFeedAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    @Override
    protected void loadAfterInit() {
        getAdNative().loadDrawFeedAd(getAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // loadNext runs before the failure is recorded, so the next source starts loading
                // at once. The recorded reason is the error code and message joined by a decoded
                // separator.
                loadNext();
                loadFailStat(code + StringDecoder.decodeValue("") + message);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list is treated as a failure, just like onError.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decodeValue(""));
                    return;
                }
                // Only the first ad is used; any others in the list are ignored.
                drawFeedAd = ads.get(0);
                Map map = drawFeedAd.getMediaExtraInfo();
                handleMediaExtraInfo(map);
                // Lets the video playback be interrupted. The result wrapper is built before
                // onAdLoaded so the listener can use nativeAdData straight away.
                drawFeedAd.setCanInterruptVideoPlay(true);
                nativeAdData = new DrawFeedAdResult(drawFeedAd, adListener, DrawFeedAdWorker.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender){
        // The base class's render is kept when it is already a video draw style or when no
        // container is available. Otherwise it is replaced by a VideoDrawStyle on the container.
        INativeAdRender iNativeAdRender = super.wrapperRender(nativeAdRender);
        if (iNativeAdRender instanceof VideoDrawStyle){
            return iNativeAdRender;
        }
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null){
            return iNativeAdRender;
        }
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, container);
        if (params.getDrawVideoBtnColors() != null){
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        // A text color of 0 means unset, so the style keeps its default color, while a null button
        // color array likewise keeps the default background.
        if (params.getDrawVideoBtnTextColor() != 0){
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        return videoDrawStyle;
    }

    /**
     * 获取穿山甲返回的广告主信息
     */
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a field declared two classes above the ad's runtime class, then calls a
        // no-argument method on the field's value and casts the result to JSONObject. A missing
        // field or method, or a null value, throws out of this method.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decodeValue(""));
        field.setAccessible(true);
        Object value = field.get(drawFeedAd);
        return (JSONObject) value.getClass().getDeclaredMethod(StringDecoder.decodeValue("")).invoke(value);
    }
}

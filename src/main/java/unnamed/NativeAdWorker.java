/*
 * Loads one native feed ad through the ad SDK and wraps it for the rest of the ad framework.
 * loadAfterInit requests a single ad. On success it keeps the first ad, wraps it in a
 * DrawFeedAdResult stored in the inherited nativeAdData field, and notifies the listener. On an
 * error or an empty result it falls through to the next source with loadNext and records the
 * failed load. destroy releases the stored ad before the base cleanup. getAdvertisersInformation
 * reads advertiser data from that ad by reflection, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.DrawFeedAdResult;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeAdWorker extends BasePangleAdWorker {

    /**
     * Stays null until onNativeAdLoad receives a non-empty list; destroy checks for null, but
     * getAdvertisersInformation does not.
     */
    private TTNativeAd nativeAd;

    public NativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.destroy();
    }

    @Override
    protected void loadAfterInit() {
        // The request asks for one ad, allows deep links, uses native ad type 1, and accepts
        // images of 600 by 257 pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();

        getAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNext();
                // The failure text joins the numeric code, decoded text and the SDK message.
                loadFailStat(code + StringDecoder.decodeValue("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first entry is used; the request asks for an ad count of 1.
                    nativeAd = list.get(0);
                    handleMediaExtraInfo(nativeAd.getMediaExtraInfo());

                    nativeAdData = new DrawFeedAdResult(nativeAd, adListener, NativeAdWorker.this);
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    // The listener may be null, so a load can succeed without anyone being
                    // notified.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decodeValue(""));
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        //渲染自定义视图
        renderNativeView();
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告内部的广告主信息
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decodeValue(""));
        field.setAccessible(true);
        Object object = field.get(nativeAd);

        Method method = object.getClass().getDeclaredMethod(StringDecoder.decodeValue(""));
        // The cast assumes the invoked method returns a JSONObject; any other return type throws
        // ClassCastException.
        return (JSONObject) method.invoke(object);
    }
}

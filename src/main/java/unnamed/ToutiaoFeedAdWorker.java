/*
 * Loads and shows a feed ad for one slot through the TTAdNative SDK. loadAfterInit requests feed
 * ads, keeps the first, wraps it in a DrawFeedAdResult as nativeAdData and notifies the listener,
 * or moves on through loadNext when the request fails or returns nothing. Showing renders the
 * native view from the base class, and destroy releases the held ad. getAdvertisersInformation
 * reads advertiser data from the loaded ad by reflection, so it needs feedAd set by a successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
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

public class ToutiaoFeedAdWorker extends BasePangleAdWorker {

    private TTFeedAd feedAd;

    public ToutiaoFeedAdWorker(Context context,
                               AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener,
                               AdWorkerParams adWorkerParams,
                               String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        // The base class is torn down first; feedAd is then destroyed and cleared so a second
        // destroy call skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    protected void loadAfterInit() {
        getAdNative().loadFeedAd(getAdSlot(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId + StringDecoder.decodeValue("") + errorCode + StringDecoder.decodeValue("") + errorMessage);
                // loadNext runs before loadFailStat, which records the code and message joined by
                // a decoded separator.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decodeValue("") + errorMessage);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + sceneAdId + StringDecoder.decodeValue("") + positionId);
                // Only the first ad is used and the rest of the list is ignored; a null or empty
                // list goes to loadNext without a failure stat.
                if (ads != null && !ads.isEmpty()) {
                    feedAd = ads.get(0);
                    //生成媒体平台对应的广告数据统一model
                    nativeAdData = new DrawFeedAdResult(feedAd, adListener, ToutiaoFeedAdWorker.this);
                    handleMediaExtraInfo(ads.get(0).getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity argument is not used; rendering relies on state the base class already
        // holds.
        renderNativeView();
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射读取父类中的字段，再调用其方法得到广告主信息
        Class superclass = feedAd.getClass().getSuperclass();
        // getDeclaredField looks only at the direct superclass of feedAd, so a different SDK class
        // layout throws NoSuchFieldException out of this method.
        Field innerField = superclass.getDeclaredField(StringDecoder.decodeValue(""));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(feedAd);
        // The method is looked up on the inner object's runtime class with no arguments, and its
        // result is cast to JSONObject, so any other return type throws ClassCastException.
        Method getterMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decodeValue(""));
        return (JSONObject) getterMethod.invoke(innerObject);
    }
}

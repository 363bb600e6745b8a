/*
 * Loads one Pangle express banner through getAdNative, renders it, and adds its view to the banner
 * container at show time. loadAfterInit works out an accepted width in dp from the container and
 * requests a single ad. It keeps the first result, attaches download and interaction listeners and
 * renders it; adListener.onAdLoaded fires only after rendering succeeds. doShow sets a dislike
 * callback that removes the view and reports closure, then adds the view. onDestroy destroys the
 * ad, and getAdvertisersInformation reads extra data from it by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * description ：穿山甲banner广告加载
 */
public class ToutiaoExpressBannerAd extends BasePangleAdWorker {

    /**
     * The first ad from the last successful load; null before any load and after onDestroy.
     */
    private TTNativeExpressAd expressAd;
    // 广告期望高
    protected int expressHeight = 0;

    public ToutiaoExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing happens, and no failure is reported, when there is no ad, no params or
        // container, or the view already has a parent.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // A dislike selection removes the view from its parent before reporting the
                    // close; the null check covers an ad already destroyed.
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    // 广告关闭
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected void loadAfterInit() {
        // Width is the container's inner width (minus left and right padding) converted from px to
        // dp. It falls back to 320 when there is no container or the inner width is not positive.
        // Example: 1080 px with 24 px padding on each side gives 1032 px for px2dip.
        int w = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup root = params.getBannerContainer();
            w = root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
            if (w > 0) {
                w = PxUtils.px2dip(w);
            } else {
                w = 320;
            }
        }

        // Requests exactly one ad with deep links allowed, using the computed width and
        // expressHeight as the accepted express size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, expressHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        getAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int error, String message) {
                loadFailStat(error + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list moves on to the next source and records a failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                expressAd = list.get(0);

                // Passes the ad's media extra info to the base class before listeners are
                // attached.
                handleMediaExtraInfo(expressAd.getMediaExtraInfo());
                // Carousel interval of 2 seconds, given in milliseconds.
                expressAd.setSlideIntervalTime(2 * 1000);

                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoExpressBannerAd.this));

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Clears the click and show-notified flags for this impression before
                        // reporting the show.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure moves on to the next source without recording a stat or
                        // notifying adListener.
                        loadNext();
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported only after render succeeds, so doShow receives a
                        // rendered view.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }
                });

                // Rendering starts after the listeners are set, so render callbacks reach them.
                expressAd.render();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the ad's concrete class, calls a no-argument method on that
        // object and casts the result to JSONObject. A missing field or method, a null expressAd
        // or a null field value throws to the caller.
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object media = field.get(expressAd);
        Method method = media.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(media);
    }
}

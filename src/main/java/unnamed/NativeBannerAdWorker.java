/*
 * Loads a native banner ad through the Umeng union SDK and shows it with one fixed render style.
 * loadAfterInit asks the SDK for an ad. On success it wraps the ad in UmengNativeAdData, stores it
 * in nativeAdData and notifies adListener. On a null ad or a failure it calls loadNext and records
 * a failure statistic. doShow first installs a render factory when params exist and then calls
 * renderNativeView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class NativeBannerAdWorker extends BaseAdWorker {

    public NativeBannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    protected void loadAfterInit() {
        UMUnionSdk.loadNativeBannerAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD nativeAd) {
                // The SDK may report success with no ad object, so that case is handled the same
                // way as onFailure.
                if (nativeAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decodeValue(""));
                    return;
                }

                nativeAdData = new UmengNativeAdData(NativeBannerAdWorker.this, nativeAd, adListener);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                // adListener may be null, so the loaded notification is skipped when no listener
                // was given.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType adType, String s) {
                // The SDK's failure message is passed into the failure statistic unchanged.
                loadNext();
                loadFailStat(s);
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // The custom render factory is installed only when params is non-null; otherwise
        // renderNativeView runs with no factory set here.
        if (params != null){
            params.setCusStyleRenderFactory((i, context, viewGroup, nativeAd) -> createNativeAdRender(
                    i, context, viewGroup, nativeAd
            ));
        }

        renderNativeView();
    }

    /**
     * The style number and the ad are ignored; every call returns a NativeAdStyle28 built on the
     * given container.
     */
    private static INativeAdRender createNativeAdRender(int style, Context context, ViewGroup adContainer, NativeAd nativeAd) {
        return new NativeAdStyle28(context, adContainer);
    }
}

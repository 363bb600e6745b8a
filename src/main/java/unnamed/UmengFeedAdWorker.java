/*
 * Feed ad worker for the Umeng union SDK: after initialisation it requests one feed ad and reports
 * the result through the inherited worker flow. A non-null ad is wrapped in UmengNativeAdData,
 * stored in nativeAdData and announced through onAdLoaded when a listener is set. A null ad and an
 * SDK failure are handled alike: both call loadNext and then record a failed load. Showing
 * delegates to renderNativeView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 友盟信息流广告
 * */
public class UmengFeedAdWorker extends BaseAdWorker {
    public UmengFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Tells the base class that this worker supplies a feed ad.
        return AdSourceType.FEED;
    }


    @Override
    protected void loadAfterInit() {
        UMUnionSdk.loadFeedAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD adView) {
                // A success callback without an ad is treated as a failure, so the load chain
                // still moves on to the next source.
                if (adView == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decodeValue(""));
                } else {
                    nativeAdData = new UmengNativeAdData(UmengFeedAdWorker.this, adView, adListener);

                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType adType, String errMsg) {
                // loadNext runs before the failure statistic, in the same order as the null-ad
                // branch, and the SDK's errMsg is passed on as given.
                loadNext();

                loadFailStat(errMsg);

            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

}

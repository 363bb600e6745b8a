/*
 * Interstitial ad worker that loads through the UMeng union SDK and reports outcomes to the base
 * worker's IAdListener. When no app package name is configured, loadAfterInit skips straight to
 * the next source. Otherwise it requests an interstitial and keeps the returned display object.
 * doShow registers a show, click and failure callback before showing that stored ad, and onDestroy
 * releases it. Every failed or empty load calls loadNext before recording the failure statistic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMUnionSdk;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class UnionInterstitialAd extends BaseAdWorker {

    /**
     * Set only by a successful load and cleared on destroy, and doShow does nothing while it is
     * null.
     */
    private UPushAdApi.AdDisplay interstitialAd;

    public UnionInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAfterInit() {
        // With an empty package name the union SDK is never called, and the worker falls through
        // to the next ad source.
        if (TextUtils.isEmpty(SceneAdSdk.getParams().getAppPackageName())) {
            loadNext();
            loadFailStat(StringDecoder.decodeValue(""));
        } else {
            UMUnionSdk.getApi().loadInterstitialAd(null, new UPushAdApi.AdLoadListener<UPushAdApi.AdDisplay>() {
                @Override
                public void onSuccess(UPushAdApi.AdType type, UPushAdApi.AdDisplay ad) {
                    // A success callback can still deliver a null ad, which is handled as a load
                    // failure.
                    if (ad == null) {
                        loadNext();
                        loadFailStat(StringDecoder.decodeValue(""));
                        return;
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        interstitialAd = ad;
                        // The close hook is attached before onAdLoaded is reported, so it is in
                        // place by the time the ad can be shown.
                        interstitialAd.setAdCloseListener(new UPushAdApi.AdCloseListener() {
                            @Override
                            public void onClosed(UPushAdApi.AdType adType) {
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                            }
                        });
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                }

                @Override
                public void onFailure(UPushAdApi.AdType type, String msg) {
                    // A failure moves on to the next source first, then records the SDK's message.
                    loadNext();
                    loadFailStat(msg);
                }
            });
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            //设置广告展示监听
            UMUnionSdk.setAdCallback(new UPushAdApi.AdCallback() {
                @Override
                public void onShow(UPushAdApi.AdType type) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onClicked(UPushAdApi.AdType type) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onFailure(UPushAdApi.AdType type, String msg) {
                    // Runs the base AdCallback handling first, then notifies the listener that the
                    // show failed.
                    super.onFailure(type, msg);
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + msg);
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }
            });
            interstitialAd.show(activity);
        }
    }

    @Override
    protected void onDestroy() {
        // Base cleanup runs first, then the ad is destroyed and nulled so that a later doShow does
        // nothing.
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}

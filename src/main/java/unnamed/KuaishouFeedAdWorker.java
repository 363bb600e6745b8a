/*
 * Loads one Kuaishou feed ad through KsAdSDK and adds its view to the banner container given in
 * the worker params. loadAfterInit requests the ads, keeps the first one, connects its interaction
 * callbacks to adListener and records its eCPM. doShow does nothing until a load has succeeded,
 * because feedAd stays null until then. Every load failure, including an empty result, calls
 * loadNext and then reports a failure stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouFeedAdWorker extends BaseKuaishouAdWorker {
    /**
     * Set only in onFeedAdLoad, once a non-null first ad has arrived.
     */
    private KsFeedAd feedAd;

    public KuaishouFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (null != feedAd && activity != null) {
            View feedView = feedAd.getFeedView(activity);
            //防止重复添加
            if (feedView.getParent() != null) {
                // Android's addView throws IllegalStateException for a view that already has a
                // parent, so a view that is already attached is left alone.
                return;
            }
            if (params == null || params.getBannerContainer() == null) {
                return;
            }
            // 设置竞价ecpm
            if (this.curADSourceEcpmPrice != null && this.curADSourceEcpmPrice > 0) {
                // Multiplies by 100 and truncates to int, the reverse of the division in
                // onFeedAdLoad: 12.34 becomes 1234.
                feedAd.setBidEcpm((int) (this.curADSourceEcpmPrice * 100));
            }
            ViewGroup bannerContainer = params.getBannerContainer();
            bannerContainer.addView(feedAd.getFeedView(activity));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        //通过反射拿到广告数据
        Field field = this.feedAd.getClass().getDeclaredField(StringDecoder.decodeValue(""));
        field.setAccessible(true);
        return field.get(this.feedAd);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFeedAd(getKsScene(),
                new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decodeValue("") + code +StringDecoder.decodeValue("") + msg);

                        // Passes loading on to the next source first, then records the failure
                        // with the code and message joined.
                        loadNext();
                        loadFailStat(code + StringDecoder.decodeValue("") + msg);
                    }

                    @Override
                    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decodeValue(""));
                        // A null list, an empty list and a null first element are all treated as a
                        // failed load. Only the first ad is ever used.
                        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                            loadNext();
                            loadFailStat(StringDecoder.decodeValue(""));
                            return;
                        }

                        feedAd = adList.get(0);
                        // The listener is attached before onAdLoaded fires, so clicks and shows
                        // are reported from the first display.
                        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }

                            @Override
                            public void onDislikeClicked() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                                if (adListener != null) {
                                    // A dislike tap is reported to the caller as the ad being
                                    // closed.
                                    adListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {

                            }
                        });

                        // Only a positive eCPM is stored, divided by 100.0: 1234 becomes 12.34.
                        // Otherwise the current price is left unchanged.
                        if (feedAd.getECPM() > 0) {
                            setCurADSourceEcpmPrice(feedAd.getECPM() / 100.0);
                        }

                        if (adListener != null){
                            adListener.onAdLoaded();
                        }
                    }
                });
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}

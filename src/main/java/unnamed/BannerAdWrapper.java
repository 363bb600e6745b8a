/*
 * Loads and shows a banner ad for one ad position through the banner SDK's BannerAdLoader.
 * loadAfterInit builds a listener and starts the load. onAdReady stores the rendered ad, records
 * its price and advertiser ids, and only then tells adListener that the ad loaded. doShow must run
 * after that, since it needs the stored ad to place its view in the container from params. Click,
 * exposure and close events go to adListener, and errors go through the stat helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * @Description 美数Banner广告的实现
 */
public class BannerAdWrapper extends AbstractAdWorker {

    /**
     * Assigned before loadAd runs, so onAdReady can read its eCPM; destroy releases it.
     */
    private BannerAdLoader bannerLoader;
    /**
     * Null until onAdReady fires, and doShow reports a failure while it is still null.
     */
    private IBannerAd bannerAd;

    public BannerAdWrapper(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String traceId) {
        super(context, sdkSupplier, requestInfo, adListener, adWorkerParams, traceId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        ViewGroup container = null;
        boolean isShowSuccess = false;
        // Showing needs a rendered ad, params and a banner container; if any is missing, the
        // failure stat is logged with code -1.
        if (bannerAd != null && params != null && params.getBannerContainer() != null) {
            container = params.getBannerContainer();
            bannerAd.setCloseButtonVisible(true);
            // Measured sizes are zero if the container has not yet been measured.
            bannerAd.setWidthAndHeight(container.getMeasuredWidth(), container.getMeasuredHeight());
            container.addView(bannerAd.getAdView());
            isShowSuccess = true;
        }

        if (!isShowSuccess) {
            showFailStat(-1, "美数Banner展示失败");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void loadAfterInit() {
        if (!canLoad()) {
            return;
        }

        final BannerAdListener bannerAdListener = new BannerAdListener() {
            // Nothing happens here; the loaded notification waits for onAdReady, after rendering.
            @Override
            public void onAdLoaded(IBannerAd ad) {

            }

            @Override
            public void onAdReady(IBannerAd ad) {
                //广告渲染完成回调
                bannerAd = ad;
                //设置广告各种行为与状态的回调
                bannerAd.setInteractionListener(new InteractionListener() {

                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });

                // An empty eCPM string counts as 0.0. A positive value is divided by 100 before it
                // is stored, so "250" becomes 2.5, while zero leaves the price unset.
                Double ecpm = Double.valueOf(TextUtils.isEmpty(bannerLoader.eCPM()) ? "0.0" : bannerLoader.eCPM());

                if (ecpm > 0) {
                    setCurADSourceEcpmPrice(ecpm / 100);
                }

                if (bannerAd.getData() != null) {
                    // Errors while reading advertiser ids are swallowed, so they cannot stop the
                    // onAdLoaded call below.
                    try {
                        mStatisticsAdBean.setAderIds(bannerAd.getData().getAderId());
                    } catch (Throwable e) {

                    }
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError() {
                // onAdError carries no details, so it reports the errorCode and errorMessage last
                // set by onAdPlatformError; loadNext runs before the stat is logged.
                loadNext();
                loadFailStat(errorCode, String.format("美数Banner广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Only stores the error; onAdError does the reporting.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // Render failures are logged as show failures with the SDK's code i and message s.
                showFailStat(i, s);
            }
        };

        bannerLoader = new BannerAdLoader(context, positionId, bannerAdListener);
        bannerLoader.loadAd();
    }
}

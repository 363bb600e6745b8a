/*
 * Adapts a third-party splash ad loader to the ad worker base. loadAfterInit starts a load-only
 * request, and a listener turns the loader's callbacks into calls on the shared ad listener and
 * the statistics helpers. When the ad becomes ready, the listener keeps it, records its eCPM and
 * advertiser ids, and reports it loaded; doShow later renders that stored ad into the container
 * from the worker parameters. Errors reported by the platform are held in fields and reported when
 * the load-error callback follows, which also moves on to the next source. destroy releases the
 * loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class SplashAdapter extends AbstractAdWorker {
    private SplashAdLoader loader;
    private ISplashAd splashAd;

    public SplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The loader exists only after loadAfterInit has passed canLoad, so it may still be null
        // here.
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (splashAd != null) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            // Reached when doShow runs before onAdReady has stored an ad; the failure is recorded
            // with code -1.
            showFailStat(-1,"mISplashAd 出现空指针异常");
        }

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        if (!canLoad()) {
            return;
        }
        SplashAdListener splashAdListener = new SplashAdListener() {
            @Override
            public void onAdError() {
                // Moves on to the next source and records a load failure using the code and
                // message last stored by onAdPlatformError.
                loadNext();
                loadFailStat(errorCode, String.format("美数开屏广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdPresent(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdSkip(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdTimeOver(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdLoaded(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdRenderFail(String error, int code) {
                showFailStat(code,error);
            }

            @Override
            public void onAdReady(ISplashAd iSplashAd) {
                splashAd = iSplashAd;
                splashAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                // A null or empty eCPM counts as zero, and any other text must parse as a number.
                // Only a positive price is stored, divided by 100, so "250" becomes 2.5.
                Double price = Double.valueOf(TextUtils.isEmpty(loader.eCPM()) ? "0.0" : loader.eCPM());
                if (price > 0) {
                    setCurADSourceEcpmPrice(price / 100);
                }
                if (splashAd.getData() != null) {
                    // Any failure while reading advertiser ids is ignored so the loaded callback
                    // below still fires.
                    try {
                        mStatisticsAdBean.setAderIds(splashAd.getData().getAderId());
                    } catch (Throwable t) {
                    }
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdTick(long l) {

            }
        };
        loader = new SplashAdLoader(context, positionId, splashAdListener, 3000);
        // Requests the ad without showing it; showing waits for doShow to use the ad stored by
        // onAdReady.
        loader.loadAdOnly();
    }
}

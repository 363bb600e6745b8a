/*
 * Loads and shows a reward video ad through the Meishu SDK, as one ad source inside the shared ad
 * worker framework. loadAfterInit creates a loader with an anonymous listener. When the ad is
 * ready, that listener stores the ad, records its eCPM and advertiser id, and reports loaded.
 * doShow then plays the stored ad. The showing flag, set in doShow, decides whether a later SDK
 * error counts as a show failure or a load failure that moves on to the next source. The static
 * helpers give the listener access to the shared fields: adListener, rewardVideoAd,
 * rewardVideoLoader and the statistics bean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class RewardVideoAdSource extends AbstractAdWorker {

    /**
     * Created anew on each loadAfterInit. It is read again in onAdReady for the eCPM and released
     * in destroy.
     */
    private RewardVideoLoader rewardVideoLoader;

    /**
     * Null until onAdReady stores it. doShow checks it to decide between playing and reporting a
     * show failure.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * 标识当前视频广告是否在展示中，为true时出错则对外回调展示失败
     */
    private boolean showing = false;

    public RewardVideoAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * These static helpers return this instance's fields or call its methods. The SDK listener
     * reaches them through RewardVideoAdSource.this. Every listener getter returns the same
     * adListener field, so a null check on one getter covers the call made through another.
     */
    public static IAdListener getStimulateListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static RewardVideoAd setRewardVideoAd(RewardVideoAdSource source, RewardVideoAd ad) {
        source.rewardVideoAd = ad;
        return ad;
    }

    public static IAdListener getClosedCheckListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static IAdListener getShowListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static void reportLoadFail(RewardVideoAdSource source, int code, String message) {
        source.loadFailStat(code, message);
    }

    public static IAdListener getLoadedCheckListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static RewardVideoLoader getRewardVideoLoader(RewardVideoAdSource source) {
        return source.rewardVideoLoader;
    }

    public static IAdListener getClickCheckListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static IAdListener getRewardFinishListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static void callLoadNext(RewardVideoAdSource source) {
        source.loadNext();
    }

    public static IAdListener getShowCheckListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static IAdListener getClickedListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static IAdListener getLoadedListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static IAdListener getClosedListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    public static boolean isShowing(RewardVideoAdSource source) {
        return source.showing;
    }

    public static StatisticsAdBean getStatisticsBean(RewardVideoAdSource source) {
        return source.mStatisticsAdBean;
    }

    public static RewardVideoAd getRewardVideoAd(RewardVideoAdSource source) {
        return source.rewardVideoAd;
    }

    public static void setEcpmPrice(RewardVideoAdSource source, Double price) {
        source.setCurADSourceEcpmPrice(price);
    }

    public static IAdListener getRewardCheckListener(RewardVideoAdSource source) {
        return source.adListener;
    }

    /**
     * The activity argument is not used, because the SDK ad plays itself. Calling this before
     * onAdReady reports a show failure with code -1.
     */
    @Override
    public void doShow(Activity activity) {
        if (rewardVideoAd != null) {
            // The flag is set before showAd, so an onAdError during playback is reported as a show
            // failure and not as a failed load.
            showing = true;
            rewardVideoAd.showAd();
        } else {
            showFailStat(-1, "视屏展示失败");
        }
    }

    @Override
    public void loadAfterInit() {
        // When canLoad returns false, nothing is requested and no callback fires.
        if(!canLoad()) {
            return;
        }

        RewardVideoAdListener adListener = new RewardVideoAdListener() {
            @Override
            public void onReward() {
                if (getRewardCheckListener(RewardVideoAdSource.this) != null) {
                    // Both the reward-finish and stimulate-success callbacks fire on the same
                    // listener for a single onReward.
                    getRewardFinishListener(RewardVideoAdSource.this).onRewardFinish();
                    getStimulateListener(RewardVideoAdSource.this).onStimulateSuccess();
                }
            }

            @Override
            public void onAdExposure() {
                if (getShowCheckListener(RewardVideoAdSource.this) != null) {
                    getShowListener(RewardVideoAdSource.this).onAdShowed();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onAdClosed() {
                if (getClosedCheckListener(RewardVideoAdSource.this) != null) {
                    getClosedListener(RewardVideoAdSource.this).onAdClosed();
                }
            }

            @Override
            public void onAdError() {
                // Before doShow, an error means the load failed. loadNext runs first so the next
                // ad source can start, and then the failure is recorded with the code and message
                // saved in onAdPlatformError.
                if(showing) {
                    showFailStat(-1, "视屏展示失败");
                } else {
                    callLoadNext(RewardVideoAdSource.this);
                    reportLoadFail(RewardVideoAdSource.this, errorCode, String.format("美数视屏广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
                }
            }

            @Override
            public void onAdLoaded(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Stores the platform error so that the next onAdError can include its code and
                // message in the load-failure report.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdReady(RewardVideoAd rewardVideoAd) {
                // Storing the ad here is what lets doShow play it later.
                setRewardVideoAd(RewardVideoAdSource.this, rewardVideoAd);
                rewardVideoAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (getClickCheckListener(RewardVideoAdSource.this) != null) {
                            getClickedListener(RewardVideoAdSource.this).onAdClicked();
                        }
                    }
                });

                double price = 0.0;
                // The eCPM string is parsed as a double, and empty becomes "0.0". A positive value
                // is divided by 100 before being stored: "250" becomes 2.5. A zero or negative
                // value leaves the source price unset.
                String s = TextUtils.isEmpty(getRewardVideoLoader(RewardVideoAdSource.this).eCPM()) ? "0.0" : getRewardVideoLoader(RewardVideoAdSource.this).eCPM();
                if (Double.valueOf(s) > 0.0) {
                    price = Double.valueOf(s);
                    setEcpmPrice(RewardVideoAdSource.this, Double.valueOf(price / 100));
                }

                if (getRewardVideoAd(RewardVideoAdSource.this).getData() != null) {
                    // Any error while reading the advertiser id is swallowed, so the loaded
                    // callback below still runs.
                    try {
                        getStatisticsBean(RewardVideoAdSource.this).setAderIds(getRewardVideoAd(RewardVideoAdSource.this).getData().getAderId());
                    } catch (Throwable e) {
                    }

                }

                if (getLoadedCheckListener(RewardVideoAdSource.this) != null) {
                    getLoadedListener(RewardVideoAdSource.this).onAdLoaded();
                }
            }

            @Override
            public void onAdRenderFail(String error, int code) {
                // A render failure is reported as a show failure, whatever the showing flag holds.
                showFailStat(code, error);
            }
        };
        // The new loader replaces any earlier one without destroying it. Only the latest loader is
        // released in destroy.
        rewardVideoLoader = new RewardVideoLoader(context, positionId, adListener);
        rewardVideoLoader.loadAd();
    }


    @Override
    public void destroy() {
        super.destroy();
        // The loader is null if loadAfterInit never got past canLoad.
        if(rewardVideoLoader != null) {
            rewardVideoLoader.destroy();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Tells the framework that this source supplies reward video ads.
        return AdSourceType.REWARD_VIDEO;
    }
}

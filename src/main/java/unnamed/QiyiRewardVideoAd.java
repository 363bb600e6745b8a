/*
 * Adapts an SDK reward-video ad to the BaseAdWorker contract. loadAfterInit requests an ad with
 * this worker as the load listener; onRewardVideoAdLoad then stores the ad and reports it loaded,
 * while onError passes load failures to notifyError. doShow must follow a successful load: it
 * attaches an interaction listener that relays SDK callbacks to adListener on the main thread,
 * then shows the ad in the given activity. The reward callbacks fire only on close, and only if
 * the video completed first. destroy releases the stored ad before the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.xmbranch.app.StringDecoder;

/***
 * 功    能：奇异SDk激励视频
 */
public final class QiyiRewardVideoAd extends BaseAdWorker implements IQYNative.RewardVideoAdListener {

    /**
     * 激励视频广告对象
     */
    private IQyRewardVideoAd rewardVideoAd;

    public QiyiRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        // The ad is null before a load and after destroy, in which case the SDK call is skipped.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }

        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        // Showing before a load, or after destroy, does nothing and reports no failure to the
        // listener.
        if (rewardVideoAd == null) {
            return;
        }

        // A new listener is attached on every show, so videoCompleted starts false for each
        // showing.
        rewardVideoAd.setRewardVideoAdInteractionListener(new IQyRewardVideoAd.IAdInteractionListener() {

            // Records whether the video played to the end, and so decides whether closing grants
            // the reward.
            private boolean videoCompleted;

            @Override
            public void onAdClick() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                // Each SDK callback is reposted to the main thread before adListener is touched;
                // adListener is read when the runnable runs.
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
            }

            @Override
            public void onAdClose() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            // On a completed view the order is onStimulateSuccess, onRewardFinish,
                            // then onAdClosed; closing early sends only onAdClosed.
                            if (videoCompleted) {
                                adListener.onStimulateSuccess();
                                adListener.onRewardFinish();
                            }
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onVideoError(int code) {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // IAdListener2 receives the SDK error code with a message from
                        // getErrorMessage, while other listeners get the no-argument callback. The
                        // instanceof test also rules out a null listener.
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, getErrorMessage(code, null)));
                        } else if (adListener instanceof IAdListener) {
                            adListener.onAdShowFailed();
                        }
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                // Set before onVideoFinish is posted, so that a later onAdClose grants the reward.
                videoCompleted = true;
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });
            }
        });

        // A null activity is checked after the listener is attached. It reports a show failure,
        // using code -1 for IAdListener2, synchronously on the caller's thread rather than calling
        // the SDK.
        if (activity == null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, StringDecoder.decodeValue("")));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void loadAfterInit() {
        // The slot uses positionId as the code id, passes orientation 1 as is, and leaves sound
        // on.
        QyAdSlot slot = QyAdSlot.newQyAwardAdSlot().codeId(positionId)
                .rewardVideoAdOrientation(1).isMute(false)
                .build();
        // Without an SDK client the load returns quietly, so neither onAdLoaded nor an error
        // reaches the listener.
        if (QySdk.getAdClient() == null) {
            return;
        }
        // This worker is the load listener, so results arrive in onRewardVideoAdLoad or onError.
        QySdk.getAdClient().createAdNative(context).loadRewardVideoAd(slot, this);
    }

    @Override
    public void onError(int code) {
        // Both SDK load errors and a null loaded ad end up here, and the code is passed to
        // notifyError with no message.
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue("") + code);
        notifyError(code, null);
    }

    @Override
    public void onRewardVideoAdLoad(IQyRewardVideoAd rewardVideoAd) {
        // A null ad is treated as load error -1, and nothing is stored.
        if (rewardVideoAd == null) {
            onError(-1);
            return;
        }

        LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
        this.rewardVideoAd = rewardVideoAd;
        // Unlike the interaction callbacks, onAdLoaded is called directly on the SDK's callback
        // thread rather than posted to the main thread.
        if(adListener!=null){
            adListener.onAdLoaded();
        }
    }
}

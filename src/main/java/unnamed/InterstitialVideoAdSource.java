/*
 * Loads and shows an interstitial video ad through the mbridge SDK, using either a plain handler
 * or a bidding handler. loadAdInternal builds one listener and then picks the handler by whether
 * bidToken is empty. That listener passes SDK events on to adListener, resets the load timeout on
 * the first success, and hands loading to loadNext when the video load fails. doShow updates the
 * SDK's activity reference and shows whichever handler reports ready. Each show also calls
 * reportWin.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

public class InterstitialVideoAdSource extends BiddingAdLoader {

    /**
     * Each load call creates exactly one of these two handlers: this one when bidToken is empty,
     * the bid handler otherwise.
     */
    private MBInterstitialVideoHandler interstitialHandler;
    private MBBidInterstitialVideoHandler bidInterstitialHandler;

    public InterstitialVideoAdSource(Context context, AdSource adSource
            , PositionConfigBean.PositionConfigItem positionConfig
            , IAdListener adListener
            , AdWorkerParams adWorkerParams
            , String sceneAdId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {

        // The activity is wrapped in a WeakReference, so the SDK's dialog reference does not keep
        // the activity alive.
        MBridgeSDKFactory.getMBridgeSDK()
                .updateDialogWeakActivity(new WeakReference<Activity>(activity));

        LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));

        // Each handler shows only if it reports ready. If neither is ready, nothing is shown and
        // no failure is reported from here.
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        }

        if (bidInterstitialHandler != null && bidInterstitialHandler.isBidReady()) {
            bidInterstitialHandler.showFromBid();
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAdInternal() {

        InterstitialVideoListener videoListener = new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                // onLoadSuccess only resets the load timeout. The ad is reported as loaded later,
                // from onVideoLoadSuccess.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + s);
                // Loading moves to the next source first, then the SDK's message is recorded as
                // the failure stat.
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // reportWin runs on every show, after the listener has been told.
                reportWin();
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                // Sends a fixed code of -1 together with the SDK's message, since this callback
                // supplies no code.
                handleShowFailed(-1, s);
            }

            @Override
            public void onEndcardShow(MBridgeIds s) {

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                // On every close, onRewardFinish is sent before onAdClosed, whether or not the
                // video completed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                // Reward details are only logged, and no listener is called here.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("")
                        + rewardInfo.isCompleteView()
                        + StringDecoder.decodeValue("")
                        + rewardInfo.getRewardAlertStatus());
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                // Completion sends finish, success and reward finish in that order. Together with
                // onAdClose, onRewardFinish can therefore reach the listener twice for one view.
                if (adListener != null) {
                    adListener.onVideoFinish();
                    adListener.onStimulateSuccess();
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        };

        // A null or empty bidToken selects the plain handler and load(). Otherwise the bid handler
        // loads from the token. Both handlers get the same listener and both ids, portionId and
        // portionId2.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialHandler = new MBInterstitialVideoHandler(context, portionId, portionId2);
            interstitialHandler.setInterstitialVideoListener(videoListener);
            interstitialHandler.load();
        } else {
            bidInterstitialHandler = new MBBidInterstitialVideoHandler(context, portionId, portionId2);
            bidInterstitialHandler.setInterstitialVideoListener(videoListener);
            bidInterstitialHandler.loadFromBid(bidToken);
        }

    }
}

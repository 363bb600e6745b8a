/*
 * Loads one Kuaishou reward video after the base worker's init, stores it, and shows it over an
 * activity in portrait. Load errors go to onLoadError, and a loaded ad reports its eCPM through
 * onAdLoaded. doShow needs that stored ad and a non-null activity. During display, play start
 * counts as shown, page dismissal as closed and skip-to-end as skipped, and reward verification
 * counts as both stimulate success and reward finish.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.List;

/** Kuaishou reward video (adType 5). */
public class KsRewardVideoLoader extends BaseKuaishouAdWorker {
    private KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(getKsScene(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                // When firstAd yields null the callback returns, and onAdLoaded is not called for
                // this load.
                rewardVideoAd = firstAd(ads);
                if (rewardVideoAd == null) {
                    return;
                }
                onAdLoaded(rewardVideoAd.getECPM());
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (rewardVideoAd == null || activity == null) {
            return;
        }
        // The listener is set before showRewardVideoAd so that events from the start of playback
        // reach adListener.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onPageDismiss() {
                // Page dismissal is the event that reports the ad as closed.
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                showFailStat(code + "-" + extra);
                // A play error both records a stat, such as code 3 and extra 7 as "3-7", and
                // reports a show failure.
                if (adListener != null) adListener.onAdShowFailed();
            }

            @Override
            public void onVideoPlayEnd() {
                if (adListener != null) adListener.onVideoFinish();
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                if (adListener != null) adListener.onSkippedVideo();
            }

            @Override
            public void onVideoPlayStart() {
                // Shown is reported when the video starts playing, not when the page opens.
                if (adListener != null) adListener.onAdShowed();
            }

            @Override
            public void onRewardVerify() {
                // Both reward callbacks fire together, stimulate success first, and only when a
                // listener is present.
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                    adListener.onRewardFinish();
                }
            }
        });
        rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        // Marks this worker as a video ad for the base class.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}

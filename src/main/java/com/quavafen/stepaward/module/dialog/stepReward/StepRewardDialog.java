/*
 * Shows a non-cancelable step reward offer with two buttons. Giving up dismisses the dialog, while
 * watching loads a rewarded ad once and shows it as soon as it loads. When the reward finishes,
 * RewardManager grants the stored step count, coins and id, and then the listener's onVideoFinish
 * fires. A load failure, a show failure or closing the ad dismisses the dialog, and every dismiss
 * notifies onDismiss.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AnalyticsEvents;

/**
 * step 走路任务的dialog
 */
public class StepRewardDialog extends Dialog {

    /**
     * Callbacks for the host: onVideoFinish follows the reward grant, and onDismiss follows every
     * dismiss call, whatever its cause.
     */
    public interface StepRewardListener {

        void onVideoFinish();

        void onDismiss();
    }

    private RewardManager rewardManager;

    private AdWorker adWorker;
    private Activity activity;

    private int stepCount;
    private int rewardCoins;
    private String rewardId;
    private StepRewardListener listener;

    /**
     * requestWindowFeature must come before setContentView, because Android rejects window
     * features once content has been added. The two cancel flags leave the buttons and the ad
     * outcomes as the only ways to close the dialog.
     */
    public StepRewardDialog(@NonNull Activity context, int stepCount, int rewardCoins, String rewardId) {
        super(context, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.activity = context;
        this.stepCount = stepCount;
        this.rewardId = rewardId;
        this.rewardCoins = rewardCoins;

        View contentView = LayoutInflater.from(context).inflate(R.layout.step_reward_dialog_layout, null, false);
        contentView.findViewById(R.id.watch_video_btn).setOnClickListener(this::onWatchVideoClick);
        contentView.findViewById(R.id.give_up_btn).setOnClickListener(this::onGiveUpClick);

        setContentView(contentView);
        rewardManager = new RewardManager(activity);
    }

    @SensorsDataInstrumented
    private void onGiveUpClick(View view) {
        dismiss();
        //sensors
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Passes the values captured in the constructor, so a given dialog always grants the same step
     * count, coins and id.
     */
    private  void notifyReward() {
        if (rewardManager != null) {
            rewardManager.grant(stepCount, rewardCoins, rewardId);
        }
    }

    @SensorsDataInstrumented
    private void onWatchVideoClick(View view) {
        loadRewardVideo();
        AnalyticsEvents.trackAppClick(StringDecoder.decodeValue(""),StringDecoder.decodeValue(""));
        //sensors
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * The adWorker guard turns repeated taps into no-ops. The field is never cleared, so each
     * dialog loads and shows at most one ad.
     */
    private void loadRewardVideo() {
        if (adWorker != null) {
            return;
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decodeValue("")), adWorkerParams,
                new SimpleAdListener() {

                    @Override
                    public void onAdLoaded() {

                        // Showing from onAdLoaded means the ad plays as soon as it is ready, with
                        // no separate show step.
                        adWorker.show(activity);
                    }

                    @Override
                    public void onAdFailed(String errMsg) {

                        dismiss();
                    }

                    @Override
                    public void onVideoFinish() {
                        super.onVideoFinish();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        dismiss();
                    }

                    // The grant is requested before the listener hears onVideoFinish, so the host
                    // is told only after notifyReward has run.
                    @Override
                    public void onRewardFinish() {
                        super.onRewardFinish();

                        notifyReward();

                        if (listener != null) {
                            listener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        dismiss();
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });

        adWorker.load();
    }

    /**
     * Every dismissal passes through here, whether it comes from give-up, ad failure or ad close.
     * onDismiss therefore fires again each time dismiss is called, even on a dialog that is
     * already closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Must be set before the user taps watch in order to receive onVideoFinish; a null listener
     * disables both callbacks.
     */
    public void setListener(StepRewardListener listener){
        this.listener = listener;
    }
}

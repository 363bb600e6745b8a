/*
 * Shows a centered reward dialog with a banner ad and two buttons. The constructor inflates the
 * layout, binds the listeners and starts loading the ad, which needs an Activity context. Reward
 * calls DialogCallback.onReward before reporting and dismissing, while cancel only reports and
 * dismisses. dismiss destroys the ad worker, calls onDismiss(false) once whichever button was
 * used, and sends a fallback analytics result when neither button was pressed.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsEvents;

/**
 * 金猪奖励弹窗
 */
public class GoldPigAwardDialog extends Dialog {

    FrameLayout adContainer;
    private DialogCallback callback;
    private Context context;
    /**
     * Both button handlers set this before dismiss, so dismiss skips the fallback report for them.
     */
    private boolean actionTaken = false;
    private AdWorker adWorker;

    public GoldPigAwardDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView(context);
    }

    /**
     * 设置窗口布局
     */
    private void setupWindow() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }


    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_gold_pig_dialog, null);
        setContentView(rootView);
        adContainer = findViewById(R.id.fl_ad_container);
        bindListeners();
        loadAd();

    }


    /**
     * 绑定监听器
     */
    private void bindListeners() {
        findViewById(R.id.tv_gold_pig_reward_btn).setOnClickListener(this::onRewardClicked);
        findViewById(R.id.tv_gold_pig_cancel_btn).setOnClickListener(this::onCancelClicked);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        reportAward(StringDecoder.decodeValue(""));
        actionTaken = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRewardClicked(View view) {
        if (callback != null) {
            // onReward runs before dismiss while the callback is still set, and dismiss clears it
            // only after calling onDismiss.
            callback.onReward();
        }
        reportAward(StringDecoder.decodeValue(""));
        actionTaken = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Being static, this can be called without an instance. It puts the result and a fixed second
     * value into one analytics event and prints any JSON failure, then sends the event anyway.
     */
    public static void reportAward(String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decodeValue(""), result);
            jsonObject.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsEvents.track(StringDecoder.decodeValue(""), jsonObject);
    }


    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    private void loadAd() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        adWorker = new AdWorker((Activity) context, new SceneAdRequest(StringDecoder.decodeValue("")), params, new SimpleAdListener(){
            @Override
            public void onAdLoaded() {
                adWorker.show((Activity) context);
            }
        });
        adWorker.load();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }

        if (callback != null) {
            // This always passes false, since this dialog keeps no cancel flag, and the callback
            // is then cleared so it fires only once.
            callback.onDismiss(false);
            callback = null;
        }
        if (!actionTaken) {
            // Only dismissals without a button press, such as a back press, reach this report.
            reportAward(StringDecoder.decodeValue(""));
        }
    }
}

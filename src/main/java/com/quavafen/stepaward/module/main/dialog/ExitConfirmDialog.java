/*
 * Shows a centered exit-retention dialog with a banner ad and three buttons. The constructor
 * inflates the layout and binds the listeners. When AbConfigManager's experiment is enabled it
 * fills the text and image from that config, and it starts loading the ad, so the context must be
 * an Activity. Each button reports an exit result, sets actionTaken and dismisses. dismiss then
 * destroys the ad worker, notifies the DialogCallback once with whether cancel was pressed, and
 * reports a separate result when no button was used.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.router.ProviderRouter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.ab.AbConfigManager;
import com.quavafen.stepaward.business.net.bean.ExitDialogConfigBean;
import com.quavafen.stepaward.business.utils.LogUtils;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsEvents;
import unnamed.ThreadUtils;

/**
 * 退出确认弹窗
 */
public class ExitConfirmDialog extends Dialog {

    TextView titleText;
    TextView contentText;
    ImageView closeButton;
    ImageView headIcon;
    ViewGroup adContainer;
    private DialogCallback callback;

    private Context context;
    private String jumpUrl;
    /**
     * Every button handler sets this before dismiss, so dismiss sends its fallback report only for
     * dismissals not made by a button.
     */
    private boolean actionTaken = false;
    /**
     * This is true only when the cancel button closed the dialog, and it is forwarded to
     * DialogCallback.onDismiss.
     */
    private boolean closedByCancel;
    /**
     * This is the default title for analytics, replaced by the configured jump title when the
     * config path runs.
     */
    private String jumpTitle = StringDecoder.decodeValue("");
    private AdWorker adWorker;

    public ExitConfirmDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView(context);
    }


    private void loadAd() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        // The cast requires an Activity context, and the listener shows the ad in adContainer only
        // after loading finishes.
        adWorker = new AdWorker((Activity) context, new SceneAdRequest(StringDecoder.decodeValue("")), params, new SimpleAdListener(){
            @Override
            public void onAdLoaded() {
                // This check skips showing when dismiss has already destroyed and cleared the
                // worker before the load completed.
                if (adWorker != null) {
                    adContainer.setBackgroundResource(R.drawable.bg_exit_app_dialog_ad);
                    adWorker.show((Activity) context);
                }
            }
        });
        adWorker.load();
    }


    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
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
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }


    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_exit_confirm, null);
        setContentView(rootView);
        adContainer = findViewById(R.id.ad_container);
        headIcon = findViewById(R.id.iv_head_icon);
        closeButton = findViewById(R.id.btn_close);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        bindListeners();
        fillContent();
        loadAd();
    }

    private void fillContent() {
        // Without the experiment the layout keeps its default content and the close button keeps
        // its layout visibility.
        if (AbConfigManager.getInstance().isEnabled()) {
            ExitDialogConfigBean.RetainActivitiesConfigBean config = AbConfigManager.getInstance().getRetainConfig();
            try {
                Glide.with(getContext()).load(config.getImgUrl()).into(headIcon);
                titleText.setText(config.getJumpTitle());
                jumpTitle = config.getJumpTitle();
                contentText.setText(config.getJumpContent());
                jumpUrl = config.getJumpUrl();
                // In the configured case tapping outside does not close the dialog, and the close
                // button appears after 3000 ms as a way out besides cancel and receive.
                setCanceledOnTouchOutside(false);
                ThreadUtils.postDelayed(() -> showCloseButton(), 3000L);
            } catch (Exception e) {
                // Any failure while applying the config is logged, and fields set before the
                // failure keep their values.
                LogUtils.logError(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + e.toString());
            }
        }
    }


    /**
     * 绑定监听器
     */
    private void bindListeners() {
        findViewById(R.id.btn_receive).setOnClickListener(this::onReceiveClicked);
        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClicked);
    }


    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        reportExit(StringDecoder.decodeValue(""));
        actionTaken = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        reportExit(StringDecoder.decodeValue(""));
        actionTaken = true;
        // Cancel is the only handler that sets this flag, so callers see true only for this
        // button.
        closedByCancel = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReceiveClicked(View view) {
        // This is the same check as in fillContent, so jumpUrl is read only when that method could
        // set it.
        if (AbConfigManager.getInstance().isEnabled()) {
            SceneAdSdk.launch(getContext(), jumpUrl);
        } else {
            // Without the experiment the dialog navigates by router path instead and passes an int
            // extra of 0.
            ProviderRouter.build(StringDecoder.decodeValue("")).withInt(StringDecoder.decodeValue(""), 0).navigation();
        }
        reportExit(StringDecoder.decodeValue(""));
        actionTaken = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }

        // The callback is cleared after use, so a repeated dismiss does not notify it twice.
        if (callback != null) {
            callback.onDismiss(closedByCancel);
            callback = null;
        }
        // Only dismissals without a button press, such as a back press, reach this report.
        if (!actionTaken) {
            reportExit(StringDecoder.decodeValue(""));
        }
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }


    /**
     * Sends one analytics event holding the given result and the current jumpTitle; on a JSON
     * failure it prints the error and still sends the event.
     */
    public void reportExit(String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decodeValue(""), result);
            jsonObject.put(StringDecoder.decodeValue(""), jumpTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsEvents.track(StringDecoder.decodeValue(""), jsonObject);
    }
}

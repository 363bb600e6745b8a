/*
 * Shows a non-cancelable, full-screen dialog over a host Activity. show(String) stores the source
 * tag and then shows the dialog. onCreate sets the layout, stretches the window, makes the host's
 * window immersive and stores a shown flag through SpUtils, and onStart records an exposure event.
 * Either button dismisses the dialog and finishes the host activity, and the confirm button also
 * records an event first.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.utils.SpUtils;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.BaseRewardDialog;
import com.obraren.sceneadsdk.adcore.utils.graphics.GraphicsUtils;

import unnamed.AnalyticsEvents;

public class WithDrawProcessDialog extends BaseRewardDialog implements View.OnClickListener {

    public static final String WITHDRAW_PROCESS_FLAG_KEY = StringDecoder.decodeValue("");
    /**
     * Host whose window is made immersive and which is finished when either button is tapped.
     */
    private Activity mActivity;
    private TextView mConfirmTv;
    private ImageView mCloseBtn;

    /**
     * Source tag for analytics, set only by show(String); null if the plain show() is used.
     */
    private String mEnter;

    public WithDrawProcessDialog(Activity context) {
        super(context, R.style.SceneDialogFullScreen, R.layout.layout_withdraw_process);
        mActivity = context;
        // The back key and outside taps cannot dismiss it, so only the two buttons close it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_withdraw_process);

        mCloseBtn = findViewById(R.id.close_btn);
        mConfirmTv = findViewById(R.id.tv_confirm);

        // 窗口全屏
        setWindowFullScreen();
        // Applies immersive mode to the host activity's window, not to the dialog's own window.
        GraphicsUtils.immersiveWindow(mActivity.getWindow());

        mCloseBtn.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        // 记录
        SpUtils.putBoolean(WITHDRAW_PROCESS_FLAG_KEY, true);
    }

    private void setWindowFullScreen() {
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // MATCH_PARENT in both directions makes the dialog cover the screen; setAttributes is
        // needed for the change to take effect.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show, so showing the same instance twice records two exposures.
        AnalyticsEvents.trackWindowSignIn(StringDecoder.decodeValue(""),
                StringDecoder.decodeValue(""), mEnter);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            AnalyticsEvents.trackWithdrawWindow(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""), mEnter,
                    StringDecoder.decodeValue(""));

            dismiss();
            // Finishing the host ends the whole flow, not just the dialog.
            mActivity.finish();
        } else if (id == R.id.close_btn) {
            dismiss();
            mActivity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stores the tag before showing so that onStart already sees it.
     */
    public void show(String enter) {
        mEnter = enter;

        super.show();
    }
}

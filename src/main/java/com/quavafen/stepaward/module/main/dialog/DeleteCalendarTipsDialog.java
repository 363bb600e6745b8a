/*
 * Shows a centered dialog for deleting calendar reminders. The constructor inflates the layout and
 * binds the two image buttons, and the window is styled in onCreate. Confirm reads the stored
 * event titles from CalendarReminderHelper. It closes at once when there are none; otherwise it
 * hands them to the helper with two boolean callbacks that report the outcome by toast.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xmbranch.app.StringDecoder;

import java.util.HashSet;

import unnamed.CalendarReminderHelper;

/**
 * 删除日历提醒提示弹窗
 */
public class DeleteCalendarTipsDialog extends Dialog {

    private final Context context;

    public DeleteCalendarTipsDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        // The content is set in the constructor so that findViewById in bindListeners can find the
        // buttons before the dialog is ever shown.
        initView(context);
    }

    /**
     * 设置窗口布局
     */
    private void setupWindow() {
        Window window = getWindow();
        // A transparent background shows the layout's own shape instead of the default dialog
        // frame, and the window wraps its content and sits centered.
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
        // This runs on first show, after the constructor has set the content, so the window
        // attributes apply to the inflated layout.
        setupWindow();
    }


    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_calendar_tips_layout, null);
        setContentView(rootView);
        bindListeners();

    }


    /**
     * 绑定监听器
     */
    private void bindListeners() {
        findViewById(R.id.dialog_delete_image_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.dialog_delete_image_comfirm).setOnClickListener(this::onConfirmClicked);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        HashSet eventTitles = CalendarReminderHelper.getEventTitles();

        // A null or empty set means there is nothing to delete, so the dialog toasts and closes
        // without calling the helper.
        if (eventTitles == null || eventTitles.size() == 0) {
            showToast(StringDecoder.decodeValue(""));
            dismiss();
        } else {
            // The dialog stays open here and closes only when onDeleteResult receives true.
            CalendarReminderHelper.requestAndRemoveEvents(eventTitles, getContext(), this::toastOnFailure, this::onDeleteResult);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void toastOnFailure(boolean res) {
        // Only false produces a toast; true is ignored.
        if (!res) {
            showToast(StringDecoder.decodeValue(""));
        }
    }

    /**
     * 日历删除事件回调
     *
     * @param success 是否成功
     */
    private void onDeleteResult(boolean success) {
        // On success the dialog toasts and closes; on failure it toasts but stays open, so the
        // user can press confirm again.
        if (success) {
            showToast(StringDecoder.decodeValue(""));
            dismiss();
        } else {
            showToast(StringDecoder.decodeValue(""));
        }
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}

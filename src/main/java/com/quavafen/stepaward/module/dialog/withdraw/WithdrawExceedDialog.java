package com.quavafen.stepaward.module.dialog.withdraw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/** Tells that a withdraw tier is used up: title, sub-title, the tiers left of the total, one button. */
public class WithdrawExceedDialog extends AlertDialog {

    public WithdrawExceedDialog(Context context, String title, String subTitle, int remainNum, int totalNum,
                                String buttonText, DialogInterface.OnClickListener listener) {
        super(context);
        setTitle(title);
        setMessage(subTitle + "\n" + remainNum + "/" + totalNum);
        setButton(BUTTON_POSITIVE, TextUtils.isEmpty(buttonText) ? context.getString(android.R.string.ok) : buttonText,
                listener != null ? listener : (d, which) -> d.dismiss());
    }
}

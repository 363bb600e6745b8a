/*
 * An AlertDialog set up through its Builder. The Builder creates the dialog at the start and
 * changes it in place, so build only returns that same instance.
 */
package com.quavafen.stepaward.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/** A title, a message and one button whose listener gets the dialog. */
public class CommonDialog extends AlertDialog {

    public interface OnButtonClickListener {
        void onClick(CommonDialog dialog);
    }

    protected CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final CommonDialog dialog;

        public Builder(Context context) {
            dialog = new CommonDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            // A null or empty label falls back to the platform's OK string.
            String label = TextUtils.isEmpty(text) ? dialog.getContext().getString(android.R.string.ok) : text;
            // The listener receives the CommonDialog instead of the DialogInterface; it must not
            // be null, because the click calls it without a check.
            dialog.setButton(BUTTON_POSITIVE, label, (d, which) -> listener.onClick(dialog));
            return this;
        }

        public CommonDialog build() {
            return dialog;
        }
    }
}

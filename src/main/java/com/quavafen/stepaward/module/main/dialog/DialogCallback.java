/*
 * Notified when a dialog is dismissed, with a cancel flag, and on reward.
 */
package com.quavafen.stepaward.module.main.dialog;

public interface DialogCallback {
    void onDismiss(boolean isCancelClick);
    void onReward();
}

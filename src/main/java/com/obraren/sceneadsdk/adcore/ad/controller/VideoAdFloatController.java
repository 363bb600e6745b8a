/*
 * Singleton that keeps at most one tip toast: showTip cancels the current toast before showing a
 * new long one, and hideTip cancels it.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The tip shown over a playing video ad (e.g. what watching it earns): a toast while the video plays.
 */
public final class VideoAdFloatController {
    private static VideoAdFloatController instance;
    private final Context context;
    private Toast toast;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            instance = new VideoAdFloatController(context);
        }
        return instance;
    }

    public void showTip(String tip) {
        hideTip();
        // A null or empty tip only clears the current toast, so showTip("") works as a hide.
        if (!TextUtils.isEmpty(tip)) {
            toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void hideTip() {
        if (toast != null) {
            toast.cancel();
            // Clearing the reference makes a second hideTip do nothing.
            toast = null;
        }
    }
}

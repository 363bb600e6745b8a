// Stand-in for Mintegral's SDK object: keeps the activity that full-screen ads show over.
package com.mbridge.msdk.out;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {
    private WeakReference<Activity> activity;

    MBridgeSDK() {
    }

    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    /** The activity last handed in, or null. */
    public Activity getDialogActivity() {
        return activity == null ? null : activity.get();
    }
}

// Stand-in for Umeng's common SDK setup (com.umeng.commonsdk): keeps the app key that init was given; the
// union ad stand-in fills only after init. Nothing is reported anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static String appKey;
    private static boolean logEnabled;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
    }

    public static boolean getInitStatus() {
        return !TextUtils.isEmpty(appKey);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}

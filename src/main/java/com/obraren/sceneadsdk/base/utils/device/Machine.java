/*
 * Reads device identifiers and user-agent strings, turning a missing value or a thrown exception
 * into an empty string or a fallback rather than passing it on; getUserAgentWeb falls back to
 * getUserAgentHttp.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 设备标识与 User-Agent
 */
public class Machine {

    /** 没有读取手机状态的权限时为空 */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Without the phone-state permission the call throws a SecurityException, caught below; a
        // null manager or a null IMEI also gives the empty string, so a caller never receives null
        // from this method.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceAndroidId(Context context) {
        // Unlike the other methods, the result is passed through unchecked, so it can be null
        // where the setting is absent.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 系统 WebView 的 User-Agent，取不到时用 HTTP 的 */
    public static String getUserAgentWeb() {
        try {
            return WebSettings.getDefaultUserAgent(SceneAdSdk.getApplication());
        } catch (Exception e) {
            return getUserAgentHttp();
        }
    }

    public static String getUserAgentHttp() {
        // A null and an empty property both give the empty string.
        String agent = System.getProperty("http.agent");
        return TextUtils.isEmpty(agent) ? "" : agent;
    }
}

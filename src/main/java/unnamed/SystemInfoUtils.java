/*
 * Reads device, locale, app-version and SIM operator facts for reporting, each getter catching its
 * own exceptions and returning a fallback instead of throwing. Fallbacks differ per getter: 0 for
 * numbers, "PARAM_ERROR" for the build and Android ID strings, null or an empty string for the
 * language.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class SystemInfoUtils {


    /**
     * 当前系统语言  
     */
    public static String getLanguage(Context context) {
        // A null context gives null, while a failure during the lookup gives an empty string.
        if (context == null) {
            return null;
        }
        String result = "";
        try {
            Locale locale =
                    context.getResources().getConfiguration().locale;
            result = locale.getLanguage();
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * sdk版本
     *
     * @return sdk版本
     */
    public static int getSdkVersion() {
        int result = 0;
        try {
            result = Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 设备型号
     *
     * @return 设备型号
     */
    public static String getModel() {
        String result = "PARAM_ERROR";
        try {
            result = Build.MODEL;
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * The installed versionCode of this app's own package; a null context or a failed lookup gives
     * 0, the latter with a printed stack trace.
     */
    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        PackageInfo packageInfo;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }


    /**
     * 操作系统版本，如：2.2
     *
     * @return 操作系统版本
     */
    public static String getOsVersion() {
        String result = "PARAM_ERROR";
        try {
            result = Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 设备品牌
     *
     * @return 设备品牌
     */
    public static String getBrand() {
        String result = "PARAM_ERROR";
        try {
            result = Build.BRAND;
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * The mobile country code: the first three digits of the SIM operator, e.g. "12345" gives 123.
     */
    public static short getMcc(Context context) {
        if (context == null) {
            return 0;
        }
        short mcc = 0;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            // An operator shorter than three characters, or one that is not numeric, leaves 0.
            if (operator != null && operator.length() >= 3) {
                mcc = Short.parseShort(operator.substring(0, 3));
            } else {
                mcc = 0;
            }
        } catch (Exception x) {
        }
        return mcc;
    }
    /**
     * 获取Android ID
     *
     * @param context Context
     * @return 返回String类型的Android ID
     */
    public static String getAndroidId(Context context) {
        // The settings lookup may return null, which is passed back as is; a null context or a
        // failure keeps PARAM_ERROR.
        String ANDROID_ID = "PARAM_ERROR";
        try {
            ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings
                    .System.ANDROID_ID);
        } catch (Exception e) {
        }
        return ANDROID_ID;
    }


    /**
     * The network code after the first three digits; it has no null check, so a null context fails
     * inside the try and gives 0.
     */
    public static short getMnc(Context context) {
        short mnc = 0;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            if (operator != null && operator.length() >= 5) {
                // Leading zeros are lost: "12345" gives 45, and an operator ending in "01" gives
                // 1.
                mnc = Short.parseShort(operator.substring(3));
            } else {
                mnc = 0;
            }
        } catch (Exception x) {
        }
        return mnc;
    }

}

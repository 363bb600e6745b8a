/*
 * Static helpers that read device, SIM, network, screen, app-version and identifier details from
 * Android system services, mostly returning a fallback string instead of throwing. Some values are
 * cached in static fields after their first successful read: the MAC address, the user-agent
 * string and the large-screen flag. getMacAddress relies on getLocalInetAddress to pick the
 * interface whose hardware address it reads. The Android ID and MAC lookups return an empty string
 * under the restriction checks of DeviceActivateManager and DeviceIdPolicy.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 设备信息工具类
 *
 */
public class DeviceInfoUtils {

    /**
     * Cache for getMacAddress; an empty value means it has not been read yet, so lookups keep
     * retrying until one succeeds.
     */
    static String macAddress = "";
    public static final boolean kitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Joins the language and the SIM country with an underscore in lower case, so default language
     * "zh" with SIM ISO "CN" gives "zh_cn". If the SIM country is missing, or reading it throws,
     * the default locale's country is used instead, giving values such as "en_us".
     */
    public static String getLocale(Context context) {
        Locale locale = Locale.getDefault();
        String simLocale = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                simLocale = tm.getSimCountryIso();
                if (simLocale != null && !simLocale.equals("")) {
                    // simLocale is reassigned here, so the fallback below only runs when the SIM
                    // gave nothing.
                    simLocale = String.format("%s_%s", locale.getLanguage()
                            .toLowerCase(), simLocale.toLowerCase());
                }
            }
        } catch (Throwable tr) {
        }
        if (simLocale == null || simLocale.equals("")) {
            simLocale = String.format("%s_%s", locale.getLanguage()
                    .toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (simLocale == null)
            simLocale = "error";
        return simLocale;
    }

    /**
     * Width and height in pixels of the default display, joined by "*", such as "1080*1920".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + "*" + height;
    }

    /**
     * Returns "" when there is no active network, "WIFI" for Wi-Fi, "3G", "4G" or "2G" for known
     * mobile subtypes, and "UNKNOW" for other types and subtypes. An exception leaves whatever
     * value had been set before it.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            } else {
                netType = "UNKNOW";
                // Networks that are neither Wi-Fi nor mobile keep "UNKNOW".
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            netType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = "4G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: {
                            netType = "2G";
                            break;
                        }
                        default:
                            netType = "UNKNOW";
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    public static String getPhoneNumber(Context context) {
        return PhoneUtils.getPhoneNumber(context);
    }

    /**
     * Returns "" if the package info lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * False for a null context, a missing service, or an active network that is absent or not
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;

        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        result = true;
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True only when the active network is connected and is of the Wi-Fi type.
     */
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    NetworkInfo network = manager.getActiveNetworkInfo();
                    if (network != null && network.isConnected()) {
                        if (network.getType() == ConnectivityManager.TYPE_WIFI)
                            result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns "" only for a null context; otherwise it returns whatever the telephony service
     * reports.
     */
    public static String getLine1Number(Context context) {
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getLine1Number();
        }
        return "";
    }

    /**
     * Falls back to the default locale's country, in lower case, when the SIM gives null or an
     * empty string.
     */
    public static String getSimCountry(Context context) {
        String result = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                result = tm.getSimCountryIso();
            }
        } catch (Throwable tr) {
        }
        if (result == null || result.equals(""))
            result = Locale.getDefault().getCountry().toLowerCase();
        return result;
    }


    /**
     * A null context, or any throwable while reading, yields "000".
     */
    public static String getSimOperator(Context context) {
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getSimOperator();
            } catch (Throwable tr) {
            }
        }
        return "000";
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package info lookup fails.
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private static boolean largeScreenChecked;
    private static boolean largeScreen;

    /**
     * Masks screenLayout down to its size bits and accepts large or bigger, since the size
     * constants rise with screen size.
     */
    private static boolean isLargeScreenLayout(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Computes the flag on the first call and returns the cached value afterwards, so later calls
     * ignore their context argument.
     */
    public static boolean isLargeScreen(Context context) {
        if (largeScreenChecked) {
            return largeScreen;
        }
        largeScreenChecked = true;
        largeScreen = isLargeScreenLayout(context);
        return largeScreen;
    }

    private static String userAgent;

    /**
     * Returns "" when device IDs are restricted and null when the context is null.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        if (DeviceActivateManager.getInstance().isDeviceIdRestricted()) {
            androidId = "";
        } else if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * 获取手机MAC地址
     */
    public static String getMacAddress() {
        // Returns "" when device IDs are restricted, unless they are also permitted.
        if (DeviceIdPolicy.isRestricted()
                && !DeviceIdPolicy.isPermitted()) {
            return "";
        }
        // A non-empty cached address is returned without querying the interfaces again.
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        // Any exception during the lookup leaves macAddress unchanged, so an empty result is
        // retried on the next call.
        try {
            byte[] mac = NetworkInterface.getByInetAddress(getLocalInetAddress())
                    .getHardwareAddress();

            StringBuffer buf = new StringBuffer();
            // Each byte is masked to 0–255 and written as two hex digits, separated by colons:
            // byte -1 becomes "ff", byte 10 becomes "a", padded to "0a"; the joined string is then
            // upper-cased.
            for (int idx = 0; idx < mac.length; idx++) {
                if (idx != 0)
                    buf.append(':');
                String s = Integer.toHexString(mac[idx] & 0Xff);
                if (s.length() == 1)
                    s = '0' + s;
                buf.append(s);
            }
            macAddress = buf.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }

    /**
     * The WebView is only created on the main thread; calls from other threads, or made before a
     * main-thread call has succeeded, return the cached value, which may be null.
     */
    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent) &&
                Looper.getMainLooper() == Looper.myLooper()) {
            try {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgent;
    }

    /***
     * 获取ip地址
     */
    public static InetAddress getLocalInetAddress() {
        // Returns the first non-loopback address whose text has no colon, which rules out IPv6
        // literals; returns null when none is found or enumeration fails.
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    ip = addresses.nextElement();
                    // 排除loopback类型地址
                    if (!ip.isLoopbackAddress() && !ip.getHostAddress().contains(":")) {
                        break;
                    } else {
                        // Resetting here stops a rejected last address from passing the check
                        // after the inner loop and ending the outer loop.
                        ip = null;
                    }
                }

                // A non-null ip here means the inner loop broke on an accepted address.
                if (ip != null)
                    break;
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }

        return ip;
    }
}

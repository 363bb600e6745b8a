/*
 * Static helpers that start Android activities and report success as a boolean instead of
 * throwing. Most build an ACTION_VIEW intent for a URI, a market page or an APK file and hand it
 * to startIntent. startIntent catches any exception from startActivity and returns false.
 * openQqChat uses that result to fall back to the market page of the QQ package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * 页面跳转工具类。
 */
public class IntentLauncher {
    /*
     * 应用
     */

    /**
     * 启动指定的应用。
     *
     * @param context     上下文对象
     * @param packageName 要启动的应用包名
     * @return 启动是否成功
     */
    public static boolean launchApp(Context context, String packageName) {
        // Any exception from looking up or starting the launch intent is caught, printed and
        // reported as false.
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 启动QQ客户端并显示指定QQ号的聊天界面，失败时打开应用市场的QQ页面。
     *
     * @param context 上下文对象
     */
    public static void openQqChat(Context context) {
        Uri chatUri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "100000001" + "&version=1");
        Intent chatIntent = new Intent(Intent.ACTION_VIEW, chatUri);
        // The market page is opened only when the chat intent could not be started.
        if (!startIntent(context, chatIntent)) {
            IntentLauncher.openMarket(context, "com.tencent.mobileqq");
        }
    }

    /*
     * 页面跳转
     */
    public static boolean openUri(Context context, String uri) {
        // A null context or empty uri returns false without trying to start anything.
        if (context != null && !TextUtils.isEmpty(uri)) {
            Uri mUri = Uri.parse(uri);
            if (mUri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                // NEW_TASK lets the activity start from a non-Activity context such as the
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return startIntent(context, intent);
            }
        }
        return false;
    }

    /**
     * Shared launcher for the other helpers. It returns true once startActivity returns, and false
     * after printing the stack trace on any exception, such as an ActivityNotFoundException when
     * no activity handles the intent.
     */
    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 安装Apk。
     *
     * @param apkpath apk路径
     * @param context 上下文
     * @return 是否成功启动安装界面
     */
    public static boolean installApk(String apkpath, Context context) {
        Intent intent = new Intent();
        //指定为Action_View
        intent.setAction(Intent.ACTION_VIEW);
        // The path is turned into a file URI as given, with no encoding, and the data type is set
        // to the APK MIME type so that a package installer can handle it.
        Uri uri = Uri.parse("file://" + apkpath);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntent(context, intent);
    }

    public static void init() {
    }

    public static boolean openMarket(Context context, String appId) {
        // As in openUri, a null context or empty id gives false at once.
        if (context != null && !TextUtils.isEmpty(appId)) {
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(context, intent);
        } else {
            return false;
        }
    }

    public static void reset() {
    }

    /**
     * Same catch-and-report pattern as startIntent, but started from an Activity so the result
     * comes back to it with the given request code.
     */
    public static boolean startActivityForResult(Activity activity, Intent intent, int code) {
        try {
            activity.startActivityForResult(intent, code);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void openWebView(String url, String title, boolean controlPageBack, boolean showToolbar,
                                   boolean showTitle, boolean usePost, boolean withHead) {
        try {
            // Only url is URL-encoded as UTF-8; title and the flags are inserted into the query as
            // given.
            String.format(
                    "gmiles://com.gmiles.quan/web/CommonWebViewActivity?htmlUrl=%1$s&title=%2$s&controlPageBack=%3$b&showToolbar=%4$b&showTitle=%5$b&usePost=%6$b&withHead=%7$b",
                    URLEncoder.encode(url, "UTF-8"), title, controlPageBack, showToolbar, showTitle, usePost, withHead);
        } catch (Exception ignored) {
        }
    }

}

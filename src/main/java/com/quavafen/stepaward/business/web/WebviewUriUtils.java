/*
 * Decides whether a WebView should load a URI itself or hand it to another app. URIs starting with
 * "http" return false; all others return true after being tried as an ACTION_VIEW intent unless
 * they match the shared static allowedPrefixes list, and, for "intent:" URIs, after being parsed
 * and launched, with a browser fallback URL or a market page as later options.
 */
package com.quavafen.stepaward.business.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.business.utils.LogUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;

import unnamed.ToastUtils;

public class WebviewUriUtils {

    /**
     * Shared by all callers; setAllowedPrefixes replaces it with the caller's own list object.
     */
    private static ArrayList<String> allowedPrefixes = new ArrayList<String>() {{
        add("hap://app/com.VIP.VIPQuickAPP");
    }};

    private static boolean matchesAllowedPrefix(String url) {
        if (TextUtils.isEmpty(url) || allowedPrefixes == null || allowedPrefixes.size() == 0) {
            return false;
        }
        for (int i = 0; i < allowedPrefixes.size(); i++) {
            if (url.startsWith(allowedPrefixes.get(i))) {
                return true;
            }
        }
        return false;
    }

    private static void promptInstallApp(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("weixin")) {
            ToastUtils.showToast(context, "请先安装微信app");
        }
        if (url.startsWith("alipays")) {
            ToastUtils.showToast(context, "请先安装支付宝app");
        }
    }

    public static void setAllowedPrefixes(ArrayList<String> prefixes) {
        if (prefixes != null) {
            LogUtils.log("init " + prefixes.toString());
            allowedPrefixes = prefixes;
        }
    }

    /**
     * 是否拦截
     *
     * @return true-拦截
     */
    public static boolean shouldInterceptUrl(WebView view, Uri uri) {
        String url = uri.toString();
        LogUtils.log(url);
        // Also matches "https"; returning false lets the WebView load the page itself.
        if (url.startsWith("http")) {
            return false;
        }
        // Launches use the application context, so each one adds FLAG_ACTIVITY_NEW_TASK.
        Context context = view.getContext().getApplicationContext();
        PackageManager pm = context.getPackageManager();
        //跳转其它app
        if (!matchesAllowedPrefix(url)) {
            // Matching URIs skip this launch; an unresolved intent prompts the user and a failed
            // start is only logged, and both cases fall through to the "intent:" branch.
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
            if (intent.resolveActivity(pm) != null) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                promptInstallApp(url, context);
            }
        }

        if (url.startsWith("intent:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // BROWSABLE plus a cleared component and selector limit resolution to browsable
                // implicit targets, not a class named in the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only an http or https fallback is loaded here; otherwise the parsed intent's
                    // package is opened in a market app if one resolves.
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (URLUtil.isNetworkUrl(fallbackUrl)) {
                        view.loadUrl(fallbackUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(view, fallbackUrl);
                        return true;
                    } else {
                        //跳转market
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        if (marketIntent.resolveActivity(pm) != null) {
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(marketIntent);
                            return true;
                        }
                    }
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        // Reached when nothing launched or parsing failed; the URI still counts as handled, so the
        // WebView never loads it.
        return true;
    }
}

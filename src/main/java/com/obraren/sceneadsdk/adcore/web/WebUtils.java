package com.obraren.sceneadsdk.adcore.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Calls into a page's JavaScript.
 */
public final class WebUtils {

    private WebUtils() {
    }

    /** "javascript:fn(a,b)" with each value quoted as JSON (strings) or written as it is. */
    public static String buildJsCall(String function, Object... params) {
        StringBuilder call = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; params != null && i < params.length; i++) {
            if (i > 0) {
                call.append(',');
            }
            Object p = params[i];
            call.append(p instanceof Number || p instanceof Boolean || p == null ? String.valueOf(p) : JSONObject.quote(String.valueOf(p)));
        }
        return call.append(')').toString();
    }

    /** Runs the call in the page, on the main thread. */
    public static void callJs(final WebView webView, final String call) {
        new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(call));
    }
}

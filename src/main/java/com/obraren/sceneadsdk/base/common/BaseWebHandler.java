package com.obraren.sceneadsdk.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A JavaScript handler of one WebView: it keeps the page's context, the WebView (weakly) and its container.
 */
public class BaseWebHandler {

    protected Context mContext;
    protected WeakReference<WebView> webViewReference;
    protected WebViewContainer container;

    public BaseWebHandler(Context context, WebView webView, WebViewContainer container) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.container = container;
    }

    public void destroy() {
        webViewReference.clear();
        container = null;
    }
}

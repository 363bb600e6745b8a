/*
 * Builds its layout in code: an optional title above a DWebView that fills the rest, with a JS
 * bridge object registered under the sceneAd namespace before the page loads. While alive it
 * listens for SceneAdSdk page messages and forwards each into the page as a JavaScript call.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.WebViewContainer;

import unnamed.JsBridgeHandler;
import wendu.dsbridge.DWebView;

/**
 * The SDK's web page: shows htmlUrl in a DWebView whose page can call the JS bridge, with an optional title,
 * full screen when asked.
 */
public class SceneWebActivity extends Activity implements WebViewContainer {

    public static final String EXTRA_HTML_URL = "htmlUrl";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_TITLE = "showTitle";
    public static final String EXTRA_FULL_SCREEN = "isFullScreen";
    static final String JS_NAMESPACE = "sceneAd";

    private DWebView webView;
    private JsBridgeHandler jsBridge;
    /** The app's messages (SceneAdSdk.notifyWebPageMessage) reach the page as calls of the function named by their type. */
    private final SceneAdSdk.WebPageMessageListener messages = (type, json) -> WebUtils.callJs(webView, WebUtils.buildJsCall(type, json));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false)) {
            TextView title = new TextView(this);
            title.setText(getIntent().getStringExtra(EXTRA_TITLE));
            title.setTextSize(18);
            // These padding values are raw pixels, not dp.
            title.setPadding(32, 24, 32, 24);
            root.addView(title);
        }
        webView = new DWebView(this);
        // Height 0 with weight 1 lets the web view take whatever height the title leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        jsBridge = new JsBridgeHandler(this, webView, this);
        // Registered before loadUrl so the page can reach the bridge from its first script.
        webView.addJavascriptObject(jsBridge, JS_NAMESPACE);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_HTML_URL));
        SceneAdSdk.addWebPageMessageListener(messages);
    }

    public DWebView getWebView() {
        return webView;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removed first so the SDK's static list stops holding this activity and no new call is
        // queued for the web view being destroyed.
        SceneAdSdk.removeWebPageMessageListener(messages);
        jsBridge.destroy();
        webView.destroy();
        super.onDestroy();
    }
}

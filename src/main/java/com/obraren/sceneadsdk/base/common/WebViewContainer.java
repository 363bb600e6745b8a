package com.obraren.sceneadsdk.base.common;

/**
 * The page that holds an SDK WebView and its JavaScript handlers.
 */
public interface WebViewContainer {

    void close();
}

package com.obraren.sceneadsdk.adcore.ad.listener;

/**
 * Listener of a Kuaishou short-video content position: told when its content has loaded.
 */
public class SimpleKuaiShouShortVideoListener extends SimpleAdListener {
    public void onContentLoaded(Object mediaData) {
    }
}

package com.obraren.tool.network;

/**
 * Address of the app's web pages: the same server as its API.
 */
public final class WebPageDomain {

    private WebPageDomain() {
    }

    public static String buildUrl(String path) {
        return AccountManager.buildUrl(path);
    }
}

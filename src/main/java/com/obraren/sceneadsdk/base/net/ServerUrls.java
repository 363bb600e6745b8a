package com.obraren.sceneadsdk.base.net;

/**
 * The server address of the SDK's content requests (the same as ApiUrls').
 */
public final class ServerUrls {

    private ServerUrls() {
    }

    public static String getBaseUrl() {
        return ApiUrls.getBaseUrl();
    }
}

package com.obraren.tool.network;

import android.text.TextUtils;

/**
 * The app's server address and the user's token.
 * The address is one setting: the one set here (from the config's server), else the system property
 * "stepaward.server", else this machine's default port. Paths are resolved against it.
 */
public final class AccountManager {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8787/";

    private static String baseUrl;
    private static String token = "";

    private AccountManager() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = TextUtils.isEmpty(url) || url.endsWith("/") ? url : url + "/";
    }

    public static String getBaseUrl() {
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        setBaseUrl(System.getProperty("stepaward.server", DEFAULT_SERVER));
        return baseUrl;
    }

    public static String getBaseUrl(boolean debug) {
        return getBaseUrl();
    }

    /** A path under the server address; an absolute address keeps its path and is sent to the server address. */
    public static String buildUrl(String path) {
        if (path == null) {
            path = "";
        }
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash < 0 ? "" : path.substring(slash + 1);
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return getBaseUrl() + path;
    }

    public static String buildAccountUrl(String path) {
        return buildUrl(path);
    }

    public static String getAccount(String path) {
        return buildUrl(path);
    }

    public static String getApiUrl(String path) {
        return buildUrl(path);
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String newToken) {
        token = newToken == null ? "" : newToken;
    }
}

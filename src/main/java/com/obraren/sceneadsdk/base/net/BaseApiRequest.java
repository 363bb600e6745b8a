/*
 * Base for a family of requests: a subclass names its function path, and the URL helpers join the
 * server address, that path and a sub-path.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/**
 * A family of SDK requests under one function path of the server.
 */
public abstract class BaseApiRequest {

    protected final Context mContext;

    protected BaseApiRequest(Context context) {
        mContext = context;
    }

    protected abstract String getFunName();

    /**
     * Both URL helpers currently give the same string, since both ApiUrls getters return
     * AccountManager's base URL. For example, host "s/", path "/user" and sub "info" give
     * "s/user/info".
     */
    protected String getUrl(String subUrl) {
        return ApiUrls.buildUrl(ApiUrls.getBaseUrl(), getFunName(), subUrl);
    }

    protected String getHostCommerceNew(String subUrl) {
        return ApiUrls.buildUrl(ApiUrls.getBaseHost(), getFunName(), subUrl);
    }

    protected BaseNetRequest.Builder requestBuilder() {
        return BaseNetRequest.requestBuilder(mContext);
    }
}

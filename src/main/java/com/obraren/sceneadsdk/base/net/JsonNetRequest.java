package com.obraren.sceneadsdk.base.net;

/**
 * The name under which some callers build a BaseNetRequest (JsonNetRequest.requestBuilder).
 */
public class JsonNetRequest extends BaseNetRequest {

    protected JsonNetRequest(Builder builder) {
        super(builder);
    }
}

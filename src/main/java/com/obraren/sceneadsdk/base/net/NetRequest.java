/*
 * Wraps BaseNetRequest's builder: its own Builder forwards the url and error listener to an inner
 * JSON builder and keeps a String listener apart. buildRequest is overridden to send a plain GET
 * that hands the answer on as text. request() still builds the JSON body first, but the GET
 * request carries none of it.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * A request whose answer is handed on as text (NetRequest.builder), e.g. the bidding win and loss
 * reports; NetRequest.requestBuilder is BaseNetRequest's JSON builder.
 */
public class NetRequest extends BaseNetRequest {

    private final Response.Listener<String> textListener;

    /**
     * The String listener is kept here because the base class's listeners take JSONObject; the
     * base's success listener stays null.
     */
    NetRequest(Builder builder) {
        super(builder.requestBuilder);
        textListener = builder.success;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected Request<?> buildRequest(String jsonString, JSONObject requestJson) {
        // The verb is always GET, whatever the inner builder holds. The base class's timeout and
        // retry policy are not applied, so Volley's default retry policy governs this request.
        return new StringRequest(Request.Method.GET, url, textListener, errorListener);
    }

    public static class Builder {
        final BaseNetRequest.Builder requestBuilder;
        Response.Listener<String> success;

        Builder(Context context) {
            requestBuilder = BaseNetRequest.requestBuilder(context);
        }

        public Builder url(String url) {
            requestBuilder.url(url);
            return this;
        }

        public Builder success(Response.Listener<String> listener) {
            success = listener;
            return this;
        }

        public Builder fail(Response.ErrorListener listener) {
            requestBuilder.fail(listener);
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}

/*
 * Builds Volley JSON requests on top of BaseNetRequest. RequestBuilder forwards most settings to a
 * wrapped BaseNetRequest.Builder but keeps the success and cache listeners itself, and build
 * passes the builder to the constructor. The constructor installs responseListener. On success it
 * first gives cacheListener the cachedJson from transformJson, then gives listener the server
 * response. buildRequest wraps the success and error callbacks in verbose logging, creates a
 * NetJsonRequest and applies a retry policy. cachedJson is only set by transformJson, so until
 * that runs cacheListener receives null.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetJsonRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * volley json请求
 *
 */
public final class VolleyJsonRequest extends BaseNetRequest {
    private final Response.Listener<JSONObject> listener;
    private final Response.Listener<JSONObject> cacheListener;
    /**
     * Holds the object most recently returned by transformJson. The success callback reads it.
     */
    private JSONObject cachedJson;

    protected VolleyJsonRequest(RequestBuilder builder) {
        super(builder.requestBuilder);
        this.listener = builder.listener;
        this.cacheListener = builder.cacheListener;

        // Assigned after super returns, so it replaces any responseListener the base set.
        // cacheListener runs first and is given cachedJson, not the response.
        responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (cacheListener != null) {
                    cacheListener.onResponse(cachedJson);
                }
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        };
    }

    /**
     * Fluent builder. Every setter except setListener and setCacheListener forwards to the
     * BaseNetRequest.Builder, and setCacheListener is package-private.
     */
    public static class RequestBuilder {
        private final BaseNetRequest.Builder requestBuilder;
        private Response.Listener<JSONObject> listener;
        private Response.Listener<JSONObject> cacheListener;

        public RequestBuilder(Context context) {
            requestBuilder = BaseNetRequest.requestBuilder(context);
        }

        public RequestBuilder setTimeout(int timeoutMs) {
            requestBuilder.setTimeout(timeoutMs);
            return this;
        }

        public RequestBuilder setErrorListener(Response.ErrorListener listener) {
            requestBuilder.setErrorListener(listener);
            return this;
        }

        public RequestBuilder setTag(String tag) {
            requestBuilder.setTag(tag);
            return this;
        }

        public RequestBuilder setParams(JSONObject params) {
            requestBuilder.setParams(params);
            return this;
        }

        RequestBuilder setCacheListener(Response.Listener<JSONObject> cacheListener) {
            this.cacheListener = cacheListener;
            return this;
        }

        /**
         * Creates a new request from the settings the builder holds at the moment of the call.
         */
        public VolleyJsonRequest build() {
            return new VolleyJsonRequest(this);
        }

        public RequestBuilder setListener(Response.Listener<JSONObject> listener) {
            this.listener = listener;
            return this;
        }

        public RequestBuilder setJsonArray(JSONArray jsonArray) {
            requestBuilder.setJsonArray(jsonArray);
            return this;
        }

        public RequestBuilder setMethod(int method) {
            requestBuilder.setMethod(method);
            return this;
        }

        public RequestBuilder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            requestBuilder.setRetryPolicy(retryPolicy);
            return this;
        }
    }

    @Override
    protected JSONObject transformJson() {
        // Stores the base result before returning it, so the success path can hand the same object
        // to cacheListener.
        cachedJson = super.transformJson();
        return cachedJson;
    }

    @Override
    protected Request<?> buildRequest(String jsonString, JSONObject requestJson) {

        // Logs details of the request and response, then forwards to responseListener. That field
        // is read when the callback fires, so the wrapper installed in the constructor is what
        // runs.
        Response.Listener<JSONObject> listenerWrapper = response -> {

            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + url);
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + path);
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + (requestParams != null ? requestParams.toString() : ""));
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + jsonString);
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + (response != null ? response.toString() : ""));
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));

            if (responseListener != null) {
                responseListener.onResponse(response);
            }
        };

        // Mirrors the success wrapper: logs the same details plus the error message, then forwards
        // to errorListener if it is set.
        Response.ErrorListener errorListenerWrapper = error -> {

            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + url);
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + path);
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + (requestParams != null ? requestParams.toString() : ""));
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + jsonString);
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));

            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        };

        // this.extra is handed to NetJsonRequest unchanged, together with both wrappers rather
        // than the raw listeners.
        Request<JSONObject> request = new NetJsonRequest(
                url,
                path,
                requestJson,
                jsonString,
                listenerWrapper,
                errorListenerWrapper,
                this.extra
        );

        // A non-null retryPolicy takes precedence. Otherwise the default below applies, and a
        // timeout goes straight to the error wrapper without a second attempt.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // 默认：30 秒超时，不重试
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + url);
        LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + path);
        // When a JSON array is set, it is logged in place of requestParams.
        if (jsonArray != null) {
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + jsonArray.toString());
        } else {
            LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + (requestParams != null ? requestParams.toString() : ""));
        }
        LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + jsonString);
        LogUtils.logv(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));

        return request;
    }

}

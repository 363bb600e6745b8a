/*
 * A Builder collects the URL, verb, body, timeout, retry policy and listeners, and build copies
 * them into a request object. request() adds the common "phead" block to the body, wraps it in a
 * NetJsonRequest and adds it to one static Volley queue that every request shares. Subclasses
 * change what is sent by overriding buildRequest, as NetRequest does.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.obraren.tool.network.AccountManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON request of the SDK to the app's server, sent with Volley. The answer's {code, msg, data}
 * envelope is unwrapped by NetJsonRequest: the success listener gets "data", the error listener a
 * QuavafenServerError with the server's code. Its builder answers to every verb its callers use.
 */
public class BaseNetRequest {

    /**
     * NetJsonRequest compares the answer's "code" against this value, and any other code becomes a
     * QuavafenServerError.
     */
    public static final int SUCCESS_CODE = 200;
    /**
     * Created lazily in enqueue under the class lock and never stopped. It uses NoCache, so every
     * request goes to the network.
     */
    private static RequestQueue queue;

    protected final Context context;
    protected String url;
    /**
     * path takes the same value as url, because the builder has no separate path setting.
     */
    protected String path;
    protected int method;
    protected int timeout;
    protected Object tag;
    protected JSONObject requestParams;
    protected JSONArray jsonArray;
    /**
     * The builder never sets this field, so it stays null and NetJsonRequest sends no "extra"
     * header unless a subclass assigns it.
     */
    protected String extra;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<JSONObject> responseListener;
    protected Response.Listener<JSONObject> successListener;
    protected Response.ErrorListener errorListener;

    protected BaseNetRequest(Builder builder) {
        context = builder.context;
        url = builder.url;
        path = builder.url;
        method = builder.method;
        timeout = builder.timeout;
        tag = builder.tag;
        requestParams = builder.params;
        jsonArray = builder.jsonArray;
        retryPolicy = builder.retryPolicy;
        successListener = builder.success;
        errorListener = builder.fail;
        // The lambda reads successListener when the answer is delivered, not when the request is
        // built, so a later assignment by a subclass is honoured. With a null listener, a
        // successful answer is dropped silently.
        responseListener = response -> {
            if (successListener != null) {
                successListener.onResponse(response);
            }
        };
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    /** The body: the parameters with the common parameters. */
    protected JSONObject transformJson() {
        // The caller's own JSONObject is used as is, so addCommonParams writes "phead" into it.
        // With no params, a new object carries only "phead".
        JSONObject json = requestParams != null ? requestParams : new JSONObject();
        return ApiUrls.addCommonParams(json);
    }

    /** The common headers as JSON text. */
    public String transformHeader(boolean isNew) throws JSONException {
        // Returns the same text whatever isNew is: a JSON object with the account token and the
        // current time in milliseconds.
        JSONObject header = new JSONObject();
        header.put("token", AccountManager.getToken());
        header.put("timestamp", System.currentTimeMillis());
        return header.toString();
    }

    /**
     * With no retry policy given, a timeout of 0 or less becomes 30000 ms, with zero retries and a
     * backoff multiplier of 1.0. For example, timeout(5000) gives one 5-second attempt, and a
     * failure is reported without a retry.
     */
    protected Request<?> buildRequest(String jsonString, JSONObject requestJson) {
        Request<JSONObject> request = new NetJsonRequest(method, url, jsonString, responseListener, errorListener, extra);
        request.setRetryPolicy(retryPolicy != null ? retryPolicy
                : new DefaultRetryPolicy(timeout > 0 ? timeout : 30000, 0, 1.0F));
        return request;
    }

    public void request() {
        JSONObject json = transformJson();
        // When a JSON array is set, its text replaces the object body, so the "phead" block is not
        // sent. The object is still built and passed on as requestJson.
        Request<?> request = buildRequest(jsonArray != null ? jsonArray.toString() : json.toString(), json);
        if (tag != null) {
            request.setTag(tag);
        }
        enqueue(request);
    }

    /** Sends a request on the SDK's one request queue, started on first use. */
    public static void enqueue(Request<?> request) {
        // The null check and the creation share the class lock, so concurrent first calls start
        // one queue rather than two. After that, the reference does not change.
        synchronized (BaseNetRequest.class) {
            if (queue == null) {
                queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
                queue.start();
            }
        }
        queue.add(request);
    }

    /**
     * method defaults to POST, and timeout to 0, which buildRequest turns into 30000 ms. Every
     * other-named setter just forwards to url, method, timeout, json, jsonArray, retryPolicy,
     * success or fail, so the last call on a field wins whichever name it used.
     */
    public static class Builder {
        final Context context;
        String url;
        int method = Request.Method.POST;
        int timeout;
        Object tag;
        JSONObject params;
        JSONArray jsonArray;
        RetryPolicy retryPolicy;
        Response.Listener<JSONObject> success;
        Response.ErrorListener fail;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder setMethod(int method) {
            return method(method);
        }

        public Builder timeout(int timeoutMs) {
            this.timeout = timeoutMs;
            return this;
        }

        public Builder setTimeout(int timeoutMs) {
            return timeout(timeoutMs);
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder json(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder params(JSONObject params) {
            return json(params);
        }

        public Builder jsonBody(JSONObject params) {
            return json(params);
        }

        public Builder setParams(JSONObject params) {
            return json(params);
        }

        public Builder setJsonBody(JSONObject params) {
            return json(params);
        }

        public Builder jsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        public Builder setJsonArray(JSONArray jsonArray) {
            return jsonArray(jsonArray);
        }

        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            return retryPolicy(retryPolicy);
        }

        public Builder success(Response.Listener<JSONObject> listener) {
            this.success = listener;
            return this;
        }

        public Builder listener(Response.Listener<JSONObject> listener) {
            return success(listener);
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> listener) {
            return success(listener);
        }

        public Builder fail(Response.ErrorListener listener) {
            this.fail = listener;
            return this;
        }

        public Builder errorListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        public Builder setFailListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        /**
         * Returns a plain BaseNetRequest that takes the builder's params, array and listener
         * references rather than copies of them.
         */
        public BaseNetRequest build() {
            return new BaseNetRequest(this);
        }

        public BaseNetRequest buildRequest() {
            return build();
        }
    }
}

/*
 * Builds and sends OkHttp requests. A factory method fixes the URL and the method, param and
 * addHeader fill ordered maps, and every send method ends in sendTyped, which builds the call,
 * attaches the token and enqueues it. The answer reaches the callback through deliver, either as
 * data converted by convert to the type responseType finds, or as a failure whose code is -1 for
 * network errors, the HTTP status, the envelope's own code, or -2 for unreadable answers.
 */
package com.obraren.tool.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.core.RequestType;
import com.obraren.tool.network.response.IResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.HttpClientProvider;
import unnamed.HttpRequestBuilder;
import unnamed.MainThreadRunner;
import unnamed.RequestCall;

/**
 * Requests to the app's server. Each request goes to the server address (AccountManager), sends its
 * parameters as a query (GET) or a JSON body (POST) and hands the "data" of the answer's
 * {code, msg, data} envelope, read as the type the IResponse names, to the IResponse on the main thread.
 */
public final class NetworkInitializer {

    /**
     * Compared with the envelope's code field, not with the HTTP status; a missing code reads as 0
     * and fails.
     */
    public static final int SUCCESS_CODE = 200;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Holds the application context stored by init; getContext returns null before init.
     */
    private static Context context;

    private NetworkInitializer() {
    }

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The factories differ only in method: request, requestRelative, post and newRequest build
     * POSTs, while get, getApi and getCountApi build GETs; each resolves its URL the same way.
     */
    public static Request request(String url) {
        return new Request(url, RequestType.POST);
    }

    public static Request requestRelative(String path) {
        return new Request(path, RequestType.POST);
    }

    public static Request post(String url) {
        return new Request(url, RequestType.POST);
    }

    public static Request get(String url) {
        return new Request(url, RequestType.GET);
    }

    public static Request getApi(String url) {
        return new Request(url, RequestType.GET);
    }

    public static Request getCountApi(String url) {
        return new Request(url, RequestType.GET);
    }

    public static Request newRequest(String url) {
        return new Request(url, RequestType.POST);
    }

    public static final class Request implements HttpRequestBuilder {
        private final String url;
        private final RequestType type;
        /**
         * Insertion-ordered, so the query or the JSON keeps the order of the param calls; a
         * repeated key keeps its first position with the last value.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        Request(String url, RequestType type) {
            // Resolved once here against the server address current at construction; buildUrl also
            // moves an absolute URL's path onto that address, so a later change of address does
            // not affect this request.
            this.url = AccountManager.buildUrl(url);
            this.type = type;
        }

        public Request param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        @Override
        public Request addParam(String key, Object value) {
            // addParam and withParam are aliases of param.
            return param(key, value);
        }

        public Request withParam(String key, Object value) {
            return param(key, value);
        }

        @Override
        public Request addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public <T> RequestCall enqueue(IResponse<T> callback) {
            // enqueue, execute, request and send all call sendTyped with this request's type, so
            // each is asynchronous and none blocks for the answer.
            return sendTyped(type, callback);
        }

        public <T> RequestCall execute(IResponse<T> callback) {
            return sendTyped(type, callback);
        }

        public <T> RequestCall request(IResponse<T> callback) {
            return sendTyped(type, callback);
        }

        @Override
        public <T> RequestCall send(IResponse<T> callback) {
            return sendTyped(type, callback);
        }

        @Override
        public <T> RequestCall sendTyped(RequestType requestType, final IResponse<T> callback) {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            if (requestType == RequestType.GET) {
                // HttpUrl.get throws IllegalArgumentException for a malformed URL, before any call
                // is made.
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    // Each value becomes text through String.valueOf: 3 becomes 3, and null
                    // becomes the text null.
                    query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
                builder.url(query.build()).get();
            } else {
                // fastjson serializes the parameter map as the JSON body; with no parameters the
                // body is {}.
                builder.url(url).post(RequestBody.create(JSON_TYPE, new JSONObject(params).toJSONString()));
            }
            // The token header is set only when AccountManager holds a non-empty token.
            if (!AccountManager.getToken().isEmpty()) {
                builder.header("token", AccountManager.getToken());
            }
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header replaces earlier values of the same name, so a caller's own token header
                // overrides the one from AccountManager.
                builder.header(e.getKey(), e.getValue());
            }
            final Call call = HttpClientProvider.getHttpClient().newCall(builder.build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    // Network failures, including a cancelled call, are reported with code -1 and
                    // the exception's message.
                    deliver(callback, false, "-1", String.valueOf(e.getMessage()), null);
                }

                @Override
                public void onResponse(Call c, Response response) throws IOException {
                    // The body is read in full before the status check, so an error response's
                    // text can become the failure message.
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        // A non-2xx status such as 404 reports code 404 with the raw body as the
                        // message.
                        deliver(callback, false, String.valueOf(response.code()), body, null);
                        return;
                    }
                    try {
                        // A body that is not a JSON object fails here or on the next line and is
                        // caught as code -2.
                        JSONObject envelope = JSON.parseObject(body);
                        int code = envelope.getIntValue("code");
                        if (code != SUCCESS_CODE) {
                            deliver(callback, false, String.valueOf(code), envelope.getString("msg"), null);
                        } else {
                            // On success only data is passed on, converted to the type the
                            // callback's class declares.
                            deliver(callback, true, null, null, convert(envelope.get("data"), responseType(callback)));
                        }
                    } catch (RuntimeException e) {
                        // Parse errors and conversion errors both land here with code -2.
                        deliver(callback, false, "-2", String.valueOf(e.getMessage()), null);
                    }
                }
            });
            // Cancelling the returned handle cancels the OkHttp call.
            return call::cancel;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(final IResponse<T> callback, final boolean ok, final String code, final String msg, final Object data) {
        // Without a callback the result is dropped, though the request still ran.
        if (callback == null) {
            return;
        }
        // Success and failure both go through MainThreadRunner.post; the cast to T is unchecked
        // and relies on convert having produced that type.
        MainThreadRunner.post(() -> {
            if (ok) {
                callback.onSuccess((T) data);
            } else {
                callback.onFailure(code, msg);
            }
        });
    }

    /** The T of the IResponse<T> that the callback's class implements (Object when it names none). */
    static Type responseType(IResponse<?> callback) {
        // Walks from the callback's class up its superclasses, looking only at the interfaces each
        // class names directly; a lambda, or a class implementing a sub-interface of IResponse,
        // finds none and gets Object.
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A type variable, as in a generic class implementing IResponse<T>, also falls
                    // back to Object.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }

    static Object convert(Object data, Type type) {
        if (data == null || type == Object.class) {
            // Null data stays null, and Object keeps fastjson's raw value (a JSONObject,
            // JSONArray, number or string).
            return data;
        }
        if (type == String.class) {
            // A String target takes a string as it is and any other value as JSON text: data
            // {"a":1} becomes the text {"a":1}.
            return data instanceof String ? data : JSON.toJSONString(data);
        }
        // Other types go through a JSON round trip, so a nested object or a parameterized type
        // such as List<String> is rebuilt from its text.
        return JSON.parseObject(JSON.toJSONString(data), type);
    }
}

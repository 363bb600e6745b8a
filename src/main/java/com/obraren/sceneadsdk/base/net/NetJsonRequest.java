/*
 * A Volley request that sends a prepared text body as UTF-8 JSON and reads the server's {code,
 * msg, data} envelope. parseNetworkResponse runs on Volley's network thread and turns the answer
 * into either the "data" object or an error. deliverResponse then hands that object to the
 * listener on Volley's delivery thread, which is the main thread by default.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request with a JSON body whose answer is the app server's {code, msg, data} envelope:
 * delivers "data" (an object, or null), or a QuavafenServerError with the server's code and message.
 */
public class NetJsonRequest extends Request<JSONObject> {

    private final String body;
    private final Response.Listener<JSONObject> listener;
    private final String extra;

    /**
     * This form ignores path and requestJson and always uses POST; only the url, body, listeners
     * and extra reach the request.
     */
    public NetJsonRequest(String url, String path, JSONObject requestJson, String body,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String extra) {
        this(Method.POST, url, body, listener, errorListener, extra);
    }

    public NetJsonRequest(int method, String url, String body,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String extra) {
        super(method, url, errorListener);
        this.body = body;
        this.listener = listener;
        this.extra = extra;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null body sends no bytes; otherwise the text is encoded as UTF-8 to match the declared
        // content type.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The only header added here is "extra", when it is set. Volley takes the content type
        // from getBodyContentType on its own.
        Map<String, String> headers = new HashMap<>();
        if (extra != null) {
            headers.put("extra", extra);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header and falls back to UTF-8
            // when none is given.
            JSONObject json = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            // optInt returns 0 for a missing or non-numeric "code", so such an answer counts as an
            // error. For example, {"code":500,"msg":"x"} gives an error with code 500 and message
            // "x". {"code":200,"data":[1]} succeeds with null, because optJSONObject returns null
            // when "data" is not an object.
            int code = json.optInt("code");
            if (code != BaseNetRequest.SUCCESS_CODE) {
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(code);
                error.setMessage(json.optString("msg"));
                return Response.error(error);
            }
            return Response.success(json.optJSONObject("data"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            // Text that is not JSON, or an unknown charset, ends as a Volley ParseError delivered
            // to the error listener rather than as a thrown exception.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

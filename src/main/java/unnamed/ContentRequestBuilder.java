/*
 * Fluent front for building a ContentRequest. Each setter forwards its value to a wrapped
 * BaseNetRequest.Builder and returns this for chaining, while headers are kept in a separate map
 * on this object. build passes the whole object, including its public builder and headers fields,
 * to the ContentRequest constructor, so the setters should be called before build.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.obraren.content.network.ContentRequest;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContentRequestBuilder {

    public final BaseNetRequest.Builder builder;

    /**
     * Null until the first addHeader call, and a repeated key replaces the earlier value. It is
     * not passed to the wrapped builder here.
     */
    public Map<String, String> headers;

    private ContentRequestBuilder(Context context) {
        this.builder = BaseNetRequest.requestBuilder(context);
    }

    public static ContentRequestBuilder create(Context context) {
        return new ContentRequestBuilder(context);
    }

    public ContentRequestBuilder setUrl(String url) {
        this.builder.url(url);
        return this;
    }

    public ContentRequestBuilder setMethod(int method) {
        this.builder.method(method);
        return this;
    }

    public ContentRequestBuilder addHeader(String key, String value) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        this.headers.put(key, value);
        return this;
    }

    public ContentRequestBuilder setTimeout(int timeout) {
        this.builder.timeout(timeout);
        return this;
    }

    /**
     * T is inferred from the caller's target type, and no field is checked before construction.
     */
    public <T> ContentRequest<T> build() {
        return new ContentRequest<>(this);
    }

    public ContentRequestBuilder setSuccessListener(Response.Listener<JSONObject> callback) {
        this.builder.success(callback);
        return this;
    }

    public ContentRequestBuilder setRetryPolicy(DefaultRetryPolicy policy) {
        this.builder.retryPolicy(policy);
        return this;
    }

    public ContentRequestBuilder setErrorListener(Response.ErrorListener listener) {
        this.builder.fail(listener);
        return this;
    }

    public ContentRequestBuilder setBody(JSONObject body) {
        this.builder.json(body);
        return this;
    }

    public ContentRequestBuilder setArrayBody(JSONArray body) {
        this.builder.jsonArray(body);
        return this;
    }
}

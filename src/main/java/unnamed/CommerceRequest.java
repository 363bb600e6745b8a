/*
 * Sends a POST request that carries a screen status to a commerce endpoint, using the request
 * builder from the ApiRequest base class. The caller's Volley listeners receive the JSON response
 * or the error. The endpoint path, function name, body key and log strings all come from
 * StringDecoder.decodeValue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.net.ApiRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class CommerceRequest extends ApiRequest {

    private final String tag = getClass().getSimpleName();

    CommerceRequest(Context context) {
        super(context);
    }

    /**
     * Exposes the context that the base class keeps, so callers holding this request can reach it.
     */
    public Context getContext() {
        return mContext;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decodeValue("");
    }

    /**
     * screenStatus goes into the body unchanged. If building or sending throws, the exception is
     * only logged, so neither listener is called.
     */
    void requestHostCommerce(int screenStatus, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decodeValue(""));
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decodeValue(""), screenStatus);

            // build() creates the Volley request and request() sends it at once. The listener,
            // error listener and method must be set on the builder before build().
            requestBuilder().url(url)
                    .jsonBody(requestBody)
                    .listener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + e.getLocalizedMessage());
        }
    }

}

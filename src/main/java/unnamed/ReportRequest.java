/*
 * API request that posts small JSON reports and the device user agents to URLs built from the base
 * host, getFunName and a sub path. Each method builds its URL, fills a JSONObject and sends a
 * POST. Any exception is printed rather than thrown, and then no listener is called. reportEvent
 * and reportCount only log the outcome, while the two user-agent methods pass it to the caller's
 * listeners. Every key, sub path and log text passes through StringDecoder.decodeValue.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.net.ApiRequest;
import com.obraren.sceneadsdk.base.net.ApiUrls;
import com.obraren.sceneadsdk.base.net.JsonNetRequest;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ReportRequest extends ApiRequest {

    public ReportRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
       return StringDecoder.decodeValue("");
    }

    @Override
    protected String getUrl(String subUrl) {
        // Joins the base host, the function name and the given sub path through ApiUrls.buildUrl.
        return ApiUrls.buildUrl(ApiUrls.getBaseHost(), getFunName(), subUrl);
    }

    public void reportEvent(int type, String subChannel){

        String url = getUrl(StringDecoder.decodeValue(""));

        JSONObject jsonObject = new JSONObject();
        try {
            // The type and sub-channel go into the body under decoded keys, and success and
            // failure are only logged.
            jsonObject.put(StringDecoder.decodeValue(""), type);
            jsonObject.put(StringDecoder.decodeValue(""), subChannel);

            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(response -> {
                        // The logged text places type and subChannel between decoded fragments.
                        LogUtils.logd(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + type + StringDecoder.decodeValue("") + subChannel + StringDecoder.decodeValue(""));
                    })
                    .fail(error -> {
                        LogUtils.logd(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + error.getMessage());
                    })
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Any JSON or request-building exception ends here, and the report is dropped without
            // a retry.
            e.printStackTrace();
        }
    }

    public void reportCount(int type){
        String url = getUrl(StringDecoder.decodeValue(""));

        JSONObject jsonObject = new JSONObject();
        try {
            // Same flow as reportEvent, with only the type in the body.
            jsonObject.put(StringDecoder.decodeValue(""), type);

            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(response -> {
                        LogUtils.logd(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
                    })
                    .fail(error -> {
                        LogUtils.logd(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + error.getMessage());
                    })
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报useragent
     */
    public void requestUserAgent(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decodeValue(""));

        // Logs the target URL before sending.
        Log.i(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + url);

        try {
            JSONObject userAgentJson = new JSONObject();
            String uaInWebView = Machine.getUserAgentWeb();
            String uaInHttp = Machine.getUserAgentHttp();
            // Empty or null agents are left out, so the body can be an empty object. Present
            // agents are encoded with the single-argument URLEncoder.encode, which uses the
            // platform default charset.
            if (!TextUtils.isEmpty(uaInWebView)) {
                userAgentJson.put(StringDecoder.decodeValue(""), URLEncoder.encode(uaInWebView));
            }
            if (!TextUtils.isEmpty(uaInHttp)) {
                userAgentJson.put(StringDecoder.decodeValue(""), URLEncoder.encode(uaInHttp));
            }
            // Sent through JsonNetRequest's builder with buildRequest, unlike the other methods,
            // which use the inherited requestBuilder and build.
            JsonNetRequest.requestBuilder(mContext)
                    .url(url)
                    .json(userAgentJson)
                    .success(responseListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .buildRequest().request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same body as requestUserAgent, but sent through the inherited requestBuilder and without
     * logging the URL.
     */
    public void sendUserAgent(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decodeValue(""));
        try {
            JSONObject userAgentJson = new JSONObject();
            String uaInWebView = Machine.getUserAgentWeb();
            String uaInHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(uaInWebView)) {
                userAgentJson.put(StringDecoder.decodeValue(""), URLEncoder.encode(uaInWebView));
            }
            if (!TextUtils.isEmpty(uaInHttp)) {
                userAgentJson.put(StringDecoder.decodeValue(""), URLEncoder.encode(uaInHttp));
            }
            requestBuilder()
                    .url(url)
                    .json(userAgentJson)
                    .success(responseListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

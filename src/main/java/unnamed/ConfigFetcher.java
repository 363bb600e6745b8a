/*
 * A lazily created singleton that sends a GET request to the ApiUrls base URL plus a fixed path.
 * It parses the JSON reply into ConfigData with fastjson and passes the result to the caller's
 * RequestListener through NetCallbackUtils. On a Volley error it passes only the error message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.base.net.ApiUrls;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetCallbackUtils;
import com.obraren.sceneadsdk.base.net.RequestListener;

import org.json.JSONObject;

public class ConfigFetcher {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile ConfigFetcher instance;

    private static final String CONFIG_PATH = StringDecoder.decodeValue("");

    private final Context appContext;

    private ConfigFetcher(Context context) {
        // Holds the application context, so an Activity passed to getInstance is not kept alive by
        // the singleton.
        this.appContext = context.getApplicationContext();
    }

    public static ConfigFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigFetcher.class) {
                if (instance == null) {
                    instance = new ConfigFetcher(context);
                }
            }
        }
        return instance;
    }

    public void fetchConfig(final RequestListener<ConfigData> callback) {
        // The URL is rebuilt on every call, so a changed base URL takes effect on the next fetch.
        String url = ApiUrls.getBaseUrl() + CONFIG_PATH;

        BaseNetRequest.requestBuilder(appContext)
                .url(url)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The whole response object is mapped onto ConfigData in one step.
                        ConfigData config = JSON.parseObject(response.toString(), ConfigData.class);
                        NetCallbackUtils.success(callback, config);
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the error's message is forwarded, and that message can be null.
                        NetCallbackUtils.fail(callback, error.getMessage());
                    }
                })
                .method(Request.Method.GET)
                .build()
                .request();
    }
}

/*
 * Fetches ad configuration JSON from the SDK's server through one shared request object.
 * requestJson builds a path from the product id, a channel and an optional post name, and passes
 * it through getUrl before NetRequest sends it. Only the nested data object of a parsed response
 * reaches the success listener; every other outcome ends in the error listener.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseApiRequest;
import com.obraren.sceneadsdk.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigRequest extends BaseApiRequest {

    /**
     * Holder-class singleton: the JVM creates INSTANCE once, on the first getInstance call, under
     * class-initialisation locking.
     */
    private static class InstanceHolder {
        private static final AdConfigRequest INSTANCE = new AdConfigRequest();
    }

    public static AdConfigRequest getInstance() {
        return InstanceHolder.INSTANCE;
    }

    protected AdConfigRequest() {
        super(SceneAdSdk.getApplication());
    }

    @Override
    protected String getFunName() {
        return com.xmbranch.app.u13b5.ஊ("");
    }

    public void requestJson(String postName, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        String channel;
        // A non-empty activity channel is used; otherwise the current channel is the fallback.
        if (!TextUtils.isEmpty(SceneAdSdk.getActivityChannel())) {
            channel = SceneAdSdk.getActivityChannel();
        } else {
            channel = SceneAdSdk.getCurChannel();
        }
        String requestAdUrl = com.xmbranch.app.u13b5.ஊ("") + SceneAdSdk.getParams().getPrdid() + com.xmbranch.app.u13b5.ஊ("") + channel;
        // A null or empty postName leaves that last segment off the path.
        if (!TextUtils.isEmpty(postName)) {
            requestAdUrl += com.xmbranch.app.u13b5.ஊ("") + postName;
        }
        NetRequest.builder(SceneAdSdk.getApplication())
                .url(getUrl(requestAdUrl))
                .success(response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject data = object.optJSONObject(com.xmbranch.app.u13b5.ஊ(""));
                        // A missing data object and a body that isn't JSON both fall through to
                        // the error listener, so each success callback ends in exactly one
                        // listener call.
                        if (data != null) {
                            successListener.onResponse(data);
                            return;
                        }
                    } catch (JSONException e) {
                        // ignore
                    }
                    errorListener.onErrorResponse(new VolleyError(com.xmbranch.app.u13b5.ஊ("")));
                })
                .fail(error -> errorListener.onErrorResponse(error))
                .build()
                .request();
    }

}

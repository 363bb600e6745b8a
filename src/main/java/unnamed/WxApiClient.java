/*
 * Wraps BaseApiRequest so that each public method builds a JSON body and passes it, with the
 * caller's listeners, to send. send runs one request through the base class's builder to the
 * address that getUrl gives for an empty path.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseApiRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WeChat account requests of WxLoginManager. None of them names its path, so they
 * go to the server's bare address (its unknown-path answer reaches the error listener).
 */
public class WxApiClient extends BaseApiRequest {

    public WxApiClient(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "";
    }

    /**
     * Each map entry becomes a string field of the body.
     */
    public void postParams(Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(new JSONObject(params), listener, errorListener);
    }

    /**
     * org.json's put drops a key whose value is null, so a missing argument leaves its field out
     * of the body instead of sending null.
     */
    public void bindWeChat(String iconUrl, String nickname, String openId, String unionId,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("iconUrl", iconUrl).put("nickName", nickname).put("openId", openId).put("unionId", unionId);
        } catch (JSONException ignored) {
            // keys are never null
        }
        send(body, listener, errorListener);
    }

    /**
     * Sends the same empty body to the same address as fetchUserInfo; only the listeners the
     * caller passes differ.
     */
    public void fetchUserLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(new JSONObject(), listener, errorListener);
    }

    public void fetchUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(new JSONObject(), listener, errorListener);
    }

    private void send(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl("")).json(body).success(listener).fail(errorListener).build().request();
    }
}

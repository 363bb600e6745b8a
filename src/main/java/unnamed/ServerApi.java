/*
 * Lazily created singleton that issues account-service requests through NetworkInitializer,
 * building each URL with AccountManager.buildUrl from a decoded path. report signs a JSON body
 * holding a key, the current time and a status flag before posting it, and fetchUserId posts the
 * user service's id. fetchByKey appends the key to the path, while fetchStatus and syncServerTime
 * are plain GETs. syncServerTime stores the server's time in preferences and makes no request
 * while a non-zero time is stored.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.PreferenceUtils;
import com.obraren.tool.utils.ToolLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {

    /**
     * Created on first use by getInstance.
     */
    private static ServerApi instance;

    private ServerApi() {
    }

    public static ServerApi getInstance() {
        // Double-checked: the unlocked test skips locking once the instance exists, and the second
        // test inside the lock stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (ServerApi.class) {
                if (instance == null) {
                    instance = new ServerApi();
                }
            }
        }
        return instance;
    }

    public void report(String key, boolean success, IResponse<Object> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decodeValue(""), key);
            object.put(StringDecoder.decodeValue(""), System.currentTimeMillis());
            // The flag is inverted: 0 when success is true, 1 when it is false.
            object.put(StringDecoder.decodeValue(""), success ? 0 : 1);
            // The whole JSON text is signed by SceneAdSdk and sent as one form parameter, not as
            // separate fields.
            String body = SceneAdSdk.signRequestBody(object.toString());
            NetworkInitializer.post(AccountManager.buildUrl(StringDecoder.decodeValue("")))
                    .addParam(StringDecoder.decodeValue(""), body).execute(callback);
        } catch (JSONException e) {
            // A JSONException only prints a stack trace; no request is sent and the callback is
            // never called.
            e.printStackTrace();
        }
    }

    public void fetchUserId(IResponse callback) {
        NetworkInitializer.post(AccountManager.buildUrl(StringDecoder.decodeValue("")))
                .addParam(StringDecoder.decodeValue(""), ProviderRouter.getInstance().getUserService().getId())
                .execute(callback);
    }

    /**
     * 通过key获取值
     *
     * @param key key
     */
    public void fetchByKey(String key, IResponse<com.alibaba.fastjson.JSONObject> callback) {
        // The key is appended as-is to the decoded path, so it becomes part of the URL itself.
        NetworkInitializer.get(AccountManager.buildUrl(StringDecoder.decodeValue("") + key))
                .execute(callback);
    }

    public void fetchStatus(IResponse<Boolean> callback) {
        NetworkInitializer.get(AccountManager.buildUrl(StringDecoder.decodeValue(""))).execute(callback);
    }

    public void syncServerTime() {
        long systemTime = PreferenceUtils.getLong(StringDecoder.decodeValue(""));
        // Any non-zero stored value returns at once; only a missing or zero value triggers the
        // fetch.
        if (systemTime != 0) return;
        NetworkInitializer.get(AccountManager.buildUrl(StringDecoder.decodeValue(""))).execute(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onFailure(String code, String msg) {
                ToolLogUtils.e(StringDecoder.decodeValue(""), msg);
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                // The server's time is stored, so later calls return early at the check above.
                long time = data.getLong(StringDecoder.decodeValue(""));
                PreferenceUtils.putLong(StringDecoder.decodeValue(""), time);
            }
        });
    }
}

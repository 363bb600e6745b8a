/*
 * Fetches analytics properties from the app's server by package name and registers them with the
 * Sensors SDK as super properties, which later events carry. One lazily built instance is shared;
 * refresh() goes through requestProperties() and converts the answer between two JSON libraries.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The analytics properties the app's server hands out: fetched on request, refreshed once a day.
 */
public final class ConfigRepository {

    static final String PROPERTIES_PATH = "tool-appbase-service/api/common/sensorsProperties";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ConfigRepository instance;

    private final Context context;

    private ConfigRepository(Context context) {
        this.context = context;
    }

    public static ConfigRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    // Keeping the application context means the singleton never holds on to an
                    // activity; the first caller's context decides it.
                    instance = new ConfigRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void requestProperties(IResponse<JSONObject> callback) {
        // The server chooses the properties by the package name sent as packageName; the callback
        // gets the parsed answer or the failure.
        NetworkInitializer.post(PROPERTIES_PATH).param("packageName", context.getPackageName()).execute(callback);
    }

    /** Fetches the properties again and makes them the super properties of the events that follow. */
    public void refresh() {
        requestProperties(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    try {
                        // fastjson and org.json objects are different types, so the data is
                        // re-parsed from its JSON text; a null answer registers nothing.
                        SensorsDataAPI.sharedInstance().registerSuperProperties(new org.json.JSONObject(data.toJSONString()));
                    } catch (org.json.JSONException e) {
                        // A parse failure is only logged, and no super properties are registered
                        // by this call.
                        LogUtils.log(e.toString());
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtils.log(code + " " + msg);
            }
        });
    }
}

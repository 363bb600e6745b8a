package com.obraren.sceneadsdk.base.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server addresses and the parameters every request carries (only what the statistics batching calls, for now).
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /** The JSON with the common parameters added: the platform and the time it was sent. */
    public static JSONObject addCommonParams(JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        try {
            result.put("platform", "android");
            result.put("timestamp", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return result;
    }
}

package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.tool.network.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Addresses of the SDK's requests: the app's server address (AccountManager's one setting) and the
 * function path under it; the common parameters every SDK request carries.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    public static String getBaseUrl() {
        return AccountManager.getBaseUrl();
    }

    public static String getBaseHost() {
        return AccountManager.getBaseUrl();
    }

    /** host + funName + "/" + subUrl, leaving out empty parts. */
    public static String buildUrl(String host, String funName, String subUrl) {
        StringBuilder url = new StringBuilder(host);
        for (String part : new String[]{funName, subUrl}) {
            if (part != null && !part.isEmpty()) {
                if (url.charAt(url.length() - 1) != '/') {
                    url.append('/');
                }
                url.append(part.startsWith("/") ? part.substring(1) : part);
            }
        }
        return url.toString();
    }

    public static String getAndroidId(Context context) {
        return Machine.getDeviceAndroidId(context);
    }

    public static JSONObject addCommonParams(JSONObject json) {
        try {
            JSONObject head = new JSONObject();
            head.put("platform", "android");
            head.put("timestamp", System.currentTimeMillis());
            json.put("phead", head);
        } catch (JSONException ignored) {
            // a key is never null here
        }
        return json;
    }
}

package com.obraren.sceneadsdk.sensorsdata;

import android.view.Surface;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Helpers for the SDK's statistics events, in the Sensors way: merged properties, device id, natural screen size.
 */
public final class StatisticsDataAUtils {

    private StatisticsDataAUtils() {
    }

    /** Copies each property of source into dest, over a value of the same name. */
    public static void mergeParams(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }

    public static String getDeviceId() {
        return Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
    }

    /** The width in the device's natural orientation, from the size seen at this rotation. */
    public static int getScreenWidth(int rotation, int width, int height) {
        return isNatural(rotation) ? width : height;
    }

    public static int getScreenHeight(int rotation, int width, int height) {
        return isNatural(rotation) ? height : width;
    }

    private static boolean isNatural(int rotation) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }
}

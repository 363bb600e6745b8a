/*
 * Forwards each tracked event and its properties to the AnalyticsHelper for the application that
 * Utils.getApp() returns, through one eagerly created tracker.
 */
package com.obraren.sceneadsdk.sensorsdata;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import unnamed.AnalyticsHelper;

/**
 * The SDK's Sensors events, tracked through its Sensors source.
 */
public final class SensorsTracker {

    private static final SensorsTracker INSTANCE = new SensorsTracker();

    public static SensorsTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        // The helper is looked up on every call rather than stored.
        AnalyticsHelper.getInstance(Utils.getApp()).track(eventName, properties);
    }
}

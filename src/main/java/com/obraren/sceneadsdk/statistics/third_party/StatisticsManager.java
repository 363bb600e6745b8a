/*
 * Sends ad events to the AnalyticsHelper obtained for the caller's application context, through
 * one eagerly created manager with no state of its own.
 */
package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

import unnamed.AnalyticsHelper;

/**
 * Ad events for the third-party analytics (the SDK's Sensors source).
 */
public final class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        // The application context is passed rather than the caller's own context, whatever kind of
        // context the caller holds.
        AnalyticsHelper.getInstance(context.getApplicationContext()).track(eventName, properties);
    }
}

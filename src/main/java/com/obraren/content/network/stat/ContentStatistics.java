/*
 * Builds one statistics event as a chain: newRequest names it, config and put add properties to
 * one JSONObject, and request hands the name and properties to StatisticsManager for the SDK's
 * application. Each builder call returns the same instance, so calls can be chained, and request
 * comes last.
 */
package com.obraren.content.network.stat;

import com.obraren.content.model.ContentConfig;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One content event: its name, the entrance it came from and its values, sent to the statistics.
 */
public final class ContentStatistics {
    private final String event;
    private final JSONObject properties = new JSONObject();

    private ContentStatistics(String event) {
        this.event = event;
    }

    public static ContentStatistics newRequest(String event) {
        return new ContentStatistics(event);
    }

    public ContentStatistics config(ContentConfig config) {
        // A null config adds nothing, so the event is sent without content_id and content_type.
        if (config != null) {
            put("content_id", config.getId());
            put("content_type", config.getType());
        }
        return this;
    }

    public ContentStatistics put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException ignored) {
            // a key is never null here
        }
        return this;
    }

    public void request() {
        StatisticsManager.getInstance(SceneAdSdk.getApplication()).trackEvent(event, properties);
    }
}

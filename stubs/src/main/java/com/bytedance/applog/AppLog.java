// Stand-in for the Volcano Engine / ByteDance AppLog SDK (com.bytedance.applog, not served here): it keeps
// the channel it was started with and every event handed to it on this machine, and sends nothing.
// Only the members the app calls are here.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AppLog {

    private static final List<JSONObject> EVENTS = new ArrayList<>();
    private static Context context;
    private static String channel;

    private AppLog() {
    }

    public static synchronized void init(Context appContext, String appChannel) {
        context = appContext;
        channel = appChannel;
    }

    /** Keeps the event with its parameters; before init, as in the real SDK's unstarted state, nothing is kept. */
    public static synchronized void onEventV3(String event, JSONObject params) {
        if (context == null) {
            return;
        }
        try {
            JSONObject record = new JSONObject();
            record.put("event", event);
            record.put("channel", channel);
            record.put("params", params == null ? new JSONObject() : params);
            EVENTS.add(record);
        } catch (JSONException ignored) {
        }
    }

    /** The events kept so far, oldest first. */
    public static synchronized List<JSONObject> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}

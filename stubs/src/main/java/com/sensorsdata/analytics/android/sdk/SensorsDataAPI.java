// Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android.sdk, not served):
// it keeps the distinct id, the super and profile properties and every tracked event on this machine,
// and sends nothing. Only the members the app calls are here.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {

    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    private static SensorsDataAPI instance;
    private static final SensorsDataAPI EMPTY = new SensorsDataAPI(null, new SAConfigOptions(null));

    private final Context app;
    private final SharedPreferences prefs;
    private final SAConfigOptions options;
    private final List<JSONObject> events = new ArrayList<>();
    private final List<SAEventListener> listeners = new ArrayList<>();
    private final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private SensorsDataTrackEventCallBack trackEventCallBack;

    private SensorsDataAPI(Context context, SAConfigOptions options) {
        this.app = context;
        this.prefs = context == null ? null : context.getSharedPreferences("sensorsdata", Context.MODE_PRIVATE);
        this.options = options;
    }

    /** Before the SDK is started, calls go to an instance that keeps nothing, as in the real SDK. */
    public static SensorsDataAPI sharedInstance() {
        return instance != null ? instance : EMPTY;
    }

    /** Starts the SDK once a process; under the host a new Application is a new process. */
    public static synchronized SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new SensorsDataAPI(context.getApplicationContext(), options);
        }
        return instance;
    }

    public void identify(String distinctId) {
        if (prefs == null) {
            return;
        }
        prefs.edit().putString("distinct_id", distinctId).apply();
        for (SAEventListener listener : listeners) {
            listener.identify();
        }
    }

    public String getDistinctId() {
        return prefs == null ? null : prefs.getString("distinct_id", null);
    }

    public void registerSuperProperties(JSONObject properties) {
        merge("super_properties", properties, true);
    }

    public JSONObject getSuperProperties() {
        return read("super_properties");
    }

    public void profileSetOnce(JSONObject properties) {
        merge("profile", properties, false);
    }

    public void trackInstallation(String eventName) {
        if (prefs != null && !prefs.getBoolean("installation_tracked", false)) {
            prefs.edit().putBoolean("installation_tracked", true).apply();
            track(eventName, new JSONObject());
        }
    }

    /** Records the event with the super properties under its own; a callback answering false drops it. */
    public void track(String eventName, JSONObject properties) {
        if (prefs == null || !options.dataCollect) {
            return;
        }
        try {
            JSONObject all = getSuperProperties();
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    all.put(key, properties.get(key));
                }
            }
            if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, all)) {
                return;
            }
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("distinct_id", getDistinctId());
            event.put("time", System.currentTimeMillis());
            event.put("properties", all);
            synchronized (events) {
                events.add(event);
            }
            for (SAEventListener listener : new ArrayList<>(listeners)) {
                listener.trackEvent(event);
            }
        } catch (JSONException ignored) {
        }
    }

    /** The events tracked so far, oldest first (they stay here: nothing is sent). */
    public List<JSONObject> getTrackedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Would send the queued events; with no server they stay on this machine. */
    public void flush() {
    }

    public void enableDataCollect() {
        options.dataCollect = true;
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        this.trackEventCallBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.addAll(types);
    }

    public boolean isAutoTrackEnabled(AutoTrackEventType type) {
        return autoTrack.contains(type);
    }

    public void enableLog(boolean enable) {
        options.enableLog(enable);
    }

    public void trackFragmentAppViewScreen() {
    }

    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
        options.enableHeatMap(true);
    }

    public void showUpX5WebView(Object webView, boolean enableVerify) {
    }

    private JSONObject read(String key) {
        try {
            return new JSONObject(prefs == null ? "{}" : prefs.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void merge(String key, JSONObject properties, boolean overwrite) {
        if (prefs == null || properties == null) {
            return;
        }
        JSONObject stored = read(key);
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String name = keys.next();
                if (overwrite || !stored.has(name)) {
                    stored.put(name, properties.get(name));
                }
            }
        } catch (JSONException ignored) {
        }
        prefs.edit().putString(key, stored.toString()).apply();
    }
}

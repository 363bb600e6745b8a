package unnamed;

import org.json.JSONObject;

/**
 * Tracks analytics events and flushes them.
 */
public interface AnalyticsTracker {

    void track(String eventName, JSONObject properties);

    void flush();
}

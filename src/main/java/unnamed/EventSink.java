package unnamed;

import org.json.JSONObject;

/**
 * Where statistics events are handed to be kept and uploaded.
 */
public interface EventSink {

    void addEvent(String eventName, JSONObject properties);

    void flush();
}

/*
 * Posts statistics to the server: single raw events to one path and batches of stored events to
 * another. Both posts go through NetworkInitializer and report back through Volley-style
 * listeners. A private adapter turns the network layer's IResponse callbacks into those listeners.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

/**
 * Sends statistics to the app's server (the address AccountManager holds).
 */
public class EventUploader {

    /**
     * These are relative paths; the caller's network layer supplies the host.
     */
    static final String EVENT_PATH = "scenead_core_service/api/statistics/event";
    static final String BATCH_PATH = "scenead_core_service/api/statistics/batch";

    private final Context context;

    public EventUploader(Context context) {
        this.context = context;
    }

    /** One raw event: its type, action, function, value and extra JSON. */
    public void uploadEvent(int stype, String action, String func, String value, String extJson,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Each argument becomes a separately named form parameter. The ext value is sent as the
        // JSON text it already is.
        NetworkInitializer.post(EVENT_PATH).param("stype", stype).param("action", action).param("func", func)
                .param("value", value).param("ext", extJson).execute(callback(listener, errorListener));
    }

    /** A batch of stored events, each {event, time, properties}. */
    void uploadStats(List<Stat> stats, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A fastjson array is used so the batch goes out as one structured events parameter.
        JSONArray events = new JSONArray();
        for (Stat stat : stats) {
            com.alibaba.fastjson.JSONObject event = new com.alibaba.fastjson.JSONObject();
            event.put("event", stat.type);
            event.put("time", stat.time);
            // The stored data string is parsed back into JSON so that properties arrive as a
            // nested object rather than a quoted string. For example, data {"a":1} becomes
            // "properties":{"a":1}.
            event.put("properties", JSON.parse(stat.data));
            events.add(event);
        }
        NetworkInitializer.post(BATCH_PATH).param("events", events).execute(callback(listener, errorListener));
    }

    /**
     * Adapts the network layer's success and failure callbacks to the caller's Volley listener
     * pair.
     */
    private static IResponse<String> callback(final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        return new IResponse<String>() {
            @Override
            public void onSuccess(String data) {
                listener.onResponse(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The server's code and message are joined with a space into the VolleyError
                // message, so code 500 with "busy" gives "500 busy".
                errorListener.onErrorResponse(new VolleyError(code + " " + msg));
            }
        };
    }
}

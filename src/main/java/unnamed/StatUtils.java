package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Helpers of the local statistics batching: its worker thread, its log and the Stat rows.
 */
final class StatUtils {

    private static final String TAG = "StatUtils";

    private StatUtils() {
    }

    /** A handler on a new background thread of that name. */
    static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    static void log(String msg) {
        LogUtils.logd(TAG, msg);
    }

    static Stat createStat(String type, JSONObject json) {
        Stat stat = new Stat();
        stat.sessionId = UUID.randomUUID().toString();
        stat.type = type;
        stat.data = json == null ? "{}" : json.toString();
        stat.time = System.currentTimeMillis();
        return stat;
    }

    /** The events of a batch JSON: each item of its "events" array (named by its "event"), else the JSON itself. */
    static List<Stat> parseStats(JSONObject json) {
        List<Stat> stats = new ArrayList<>();
        if (json == null) {
            return stats;
        }
        JSONArray events = json.optJSONArray("events");
        if (events == null) {
            stats.add(createStat(json.optString("event"), json));
            return stats;
        }
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            if (event != null) {
                stats.add(createStat(event.optString("event"), event));
            }
        }
        return stats;
    }
}

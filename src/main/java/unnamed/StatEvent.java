package unnamed;

import org.json.JSONObject;

/**
 * One event for the statistics SDK: the parameters it is reported with.
 */
public final class StatEvent {

    private final JSONObject params;

    private StatEvent(JSONObject params) {
        this.params = params;
    }

    public static StatEvent from(StatSource source) {
        return new StatEvent(source.toParams());
    }

    public JSONObject getParams() {
        return params;
    }
}

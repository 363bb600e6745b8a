package unnamed;

import org.json.JSONObject;

/**
 * Something that reports itself to the statistics SDK: its values as the event's parameters.
 */
public interface StatSource {
    JSONObject toParams();
}

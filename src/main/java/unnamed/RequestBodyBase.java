package unnamed;

import com.google.gson.JsonObject;

/**
 * A request body built as a Gson object and sent as its JSON text.
 */
public abstract class RequestBodyBase {
    protected final JsonObject body = new JsonObject();

    public abstract String buildJson();
}

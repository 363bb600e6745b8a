package unnamed;

import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;

/**
 * Asks the server for the app's config (JSON text). No path is named for it,
 * so it goes to the server's bare address.
 */
public final class ConfigRequester {

    private ConfigRequester() {
    }

    public static void request(IResponse<String> response) {
        NetworkInitializer.request("").enqueue(response);
    }
}

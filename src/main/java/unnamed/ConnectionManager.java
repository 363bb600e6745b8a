package unnamed;

import java.io.IOException;

/**
 * Opens connections through a factory.
 */
public final class ConnectionManager {

    private ConnectionManager() {
    }

    public interface Factory {
        Connection open(String url) throws IOException;
    }
}

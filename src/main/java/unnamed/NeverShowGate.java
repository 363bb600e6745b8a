/*
 * Handler that declines every URI path by returning false from handle, whatever the context.
 */
package unnamed;

import android.content.Context;

/**
 * Never handles any path.
 */
public class NeverShowGate extends AbstractUriHandler {
    @Override
    public boolean handle(Context context, String uriPath) {
        return false;
    }
}

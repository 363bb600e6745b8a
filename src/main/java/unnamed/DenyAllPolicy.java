/*
 * URI handler that declines every URI: handle returns false whatever the context and string.
 */
package unnamed;

import android.content.Context;

public class DenyAllPolicy extends AbstractUriHandler {

    @Override
    public boolean handle(Context context, String uriString) {
        return false;
    }
}

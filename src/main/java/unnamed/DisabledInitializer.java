/*
 * URI handler that turns down every URL by always returning false.
 */
package unnamed;

import android.content.Context;

public class DisabledInitializer extends AbstractUriHandler {
    @Override
    public boolean handle(Context pContext, String pRelativeUrl) {
        return false;
    }
}

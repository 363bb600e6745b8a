package unnamed;

import android.content.Context;

public class DenyAllPolicy extends AbstractUriHandler {

    @Override
    public boolean isAllowed(Context context, String uriString) {
        return false;
    }
}

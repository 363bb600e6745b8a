package unnamed;

import android.content.Context;

/**
 * One handler of the launch JSONs that SceneAdSdk.launch hands on in turn: true when it took the JSON.
 */
public abstract class AbstractUriHandler {
    public abstract boolean handle(Context context, String json);
}

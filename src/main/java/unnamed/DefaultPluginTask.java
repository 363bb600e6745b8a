package unnamed;

import android.content.Context;

/**
 * description ：兜底任务
 */
public class DefaultPluginTask extends AbstractUriHandler {

    @Override
    public boolean handle(Context context, String schemaString) {
        return false;
    }
}

/*
 * Builds and caches an app tag. It is the statistics service's tag prefix plus the device ID or,
 * when there is no prefix, the product ID between two decoded fixed strings.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xmbranch.app.StringDecoder;
import com.obraren.tool.router.ProviderRouter;

public class AppTagHelper {
    private static String cachedAppTag;

    public static String getAppTag(Context context) {
        // The first non-empty result is kept for the life of the process, so later changes to the
        // prefix or device ID are never picked up.
        if (!TextUtils.isEmpty(cachedAppTag)) {
            return cachedAppTag;
        }
        String prefix = ProviderRouter.getInstance().getStatisticsService().getTagPrefix();
        if (TextUtils.isEmpty(prefix)) {
            cachedAppTag = StringDecoder.decodeValue("AAYDBgNv") + ProviderRouter.getInstance()
                    .getToolConfigService().getPrdId() + StringDecoder.decodeValue("bg==");
        } else {
            cachedAppTag = prefix + DeviceIdProvider.getDeviceId(context);
        }
        return cachedAppTag;
    }
}

/*
 * Reads string values from the application's manifest meta-data, the channel under the key
 * "channel", answering null rather than throwing when the package cannot be found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取打包时写入的渠道值（清单里 application 的 meta-data）
 */
public class ChannelValueReader {

    private static final String CHANNEL_KEY = "channel";

    public static String getChannel(Context context) {
        return getValue(context, CHANNEL_KEY);
    }

    public static String getValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Null when the app declares no meta-data, when the key is absent, or when the value
            // stored under it is not a string.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

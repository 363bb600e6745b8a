/*
 * Returns a device id, cached in sPrdValue for later calls. The first non-empty source wins: a
 * debug-only stored value, then for the default channel a generated id kept in preferences,
 * otherwise a Settings.Secure value. A configuration switch can disable this, returning an empty
 * string.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.LogUtils;
import com.obraren.tool.utils.PreferenceUtils;

/**
 * 唯一设备Id提供类
 */
public class DeviceIdProvider {

    private static String sPrdValue = "";

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(sPrdValue)){
            return sPrdValue;
        }

        // This early return skips the cache, so the switch is checked again on each call until a
        // value is cached.
        if (ProviderRouter.getInstance().getToolConfigService().isDisableAndroidId()) {
            LogUtils.log(com.xmbranch.app.u13b5.ஊ(""));
            return "";
        }
        if (BuildUtils.isDebug()) {
            String prdValue = LocalValueStore.getPrdValue();
            if (!TextUtils.isEmpty(prdValue)) {
                sPrdValue = prdValue;
                return prdValue;
            }
        }
        if (ChannelReader.isDefaultChannel(context)) {

            String tempId = PreferenceUtils.getString(com.xmbranch.app.u13b5.ஊ(""));
            if (!TextUtils.isEmpty(tempId)) {
                sPrdValue = tempId;
                return tempId;
            }

            // The generated id ends in the current milliseconds, so it is never empty and the
            // Settings lookup below is skipped for this channel.
            sPrdValue = com.xmbranch.app.u13b5.ஊ("") + System.currentTimeMillis();
            PreferenceUtils.putString(com.xmbranch.app.u13b5.ஊ(""), sPrdValue);

            LogUtils.log(com.xmbranch.app.u13b5.ஊ("") + sPrdValue);
        }
        if (context != null) {
            if (sPrdValue.isEmpty()) {
                sPrdValue = Settings.Secure.getString(context.getContentResolver(), com.xmbranch.app.u13b5.ஊ(""));
            }
        }
        return sPrdValue;
    }


}

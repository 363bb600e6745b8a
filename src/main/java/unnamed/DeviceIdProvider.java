package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.tool.utils.u1c0b;
import com.obraren.tool.utils.u1cf5;
import com.obraren.tool.utils.u3421;

/**
 * 唯一设备Id提供类
 */
public class DeviceIdProvider {

    private static String sPrdValue = "";

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(sPrdValue)){
            return sPrdValue;
        }

        if (com.obraren.tool.router.u13b5.㝜().Ⳝ().isDisableAndroidId()) {
            u3421.ஊ(com.xmbranch.app.u13b5.ஊ(""));
            return "";
        }
        if (u1c0b.ஊ()) {
            String prdValue = LocalValueStore.getPrdValue();
            if (!TextUtils.isEmpty(prdValue)) {
                sPrdValue = prdValue;
            }
        }
        if (ChannelReader.isDefaultChannel(context)) {

            String tempId = u1cf5.Ꮷ(com.xmbranch.app.u13b5.ஊ(""));
            if (!TextUtils.isEmpty(tempId)) {
                sPrdValue = tempId;
                return tempId;
            }

            sPrdValue = com.xmbranch.app.u13b5.ஊ("") + System.currentTimeMillis();
            u1cf5.㜯(com.xmbranch.app.u13b5.ஊ(""), sPrdValue);

            u3421.ஊ(com.xmbranch.app.u13b5.ஊ("") + sPrdValue);
        }
        if (context != null) {
            if (sPrdValue.isEmpty()) {
                sPrdValue = Settings.Secure.getString(context.getContentResolver(), com.xmbranch.app.u13b5.ஊ(""));
            }
        }
        return sPrdValue;
    }


}

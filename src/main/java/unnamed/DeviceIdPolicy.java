/*
 * Answers two questions about reading device identifiers: whether the device-activation manager
 * marks them as restricted, and whether the app holds READ_PHONE_STATE.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;

/**
 * 设备标识的读取限制：是否受限，以及应用是否有读取手机状态的权限
 */
public class DeviceIdPolicy {

    public static boolean isRestricted() {
        return DeviceActivateManager.getInstance().isDeviceIdRestricted();
    }

    /**
     * Returns false while the SDK has no application context yet, so early callers see no
     * permission rather than a crash.
     */
    public static boolean isPermitted() {
        Context context = SceneAdSdk.getApplication();
        return context != null && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}

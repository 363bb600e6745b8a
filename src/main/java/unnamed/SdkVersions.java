/*
 * Reports whether the device's API level, from Build.VERSION.SDK_INT, is at least Ice Cream
 * Sandwich or KitKat.
 */
package unnamed;

import android.os.Build;

public class SdkVersions {

    public static boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

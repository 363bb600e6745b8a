package unnamed;

import android.os.Build;

/**
 * A value that the app's Sensors events carry beside their own: the Android version, as SensorsDataHelper's do.
 */
public final class TrackParams {

    private TrackParams() {
    }

    public static String currentValue() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}

/*
 * Captures, at the moment of a trigger, whether the device has a connected network and whether the
 * app is in the foreground. The two flags never change after construction.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obraren.tool.utils.ForegroundUtils;

/**
 * 触发时设备的状态：是否联网、应用是否在前台
 */
final class DeviceStatus {

    private final boolean online;
    private final boolean foreground;

    DeviceStatus(boolean online, boolean foreground) {
        this.online = online;
        this.foreground = foreground;
    }

    static DeviceStatus of(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both mean offline, so `online` is
        // false rather than an exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return new DeviceStatus(info != null && info.isConnected(), ForegroundUtils.isForeground());
    }

    boolean isOnline() {
        return online;
    }

    boolean isForeground() {
        return foreground;
    }
}

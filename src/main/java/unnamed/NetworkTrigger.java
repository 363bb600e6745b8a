/*
 * A TriggerTask that fires on every system connectivity-change broadcast. A firing counts as
 * eligible only when the device status is both online and foreground. attach registers the
 * receiver and release unregisters it and clears the context, so a second release does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

/**
 * 网络变化触发：应用在前台时重新联网
 */
final class NetworkTrigger extends TriggerTask {

    private Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            trigger();
        }
    };

    NetworkTrigger(@NonNull Toggleable callback) {
        super(callback);
    }

    @Override
    public void attach(Context context) {
        // The receiver is registered on the application context rather than the given one, and
        // release must unregister it on this same object.
        this.context = context.getApplicationContext();
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void release() {
        super.release();
        if (context != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }

    @Override
    protected boolean isEligible(DeviceStatus status) {
        return status.isOnline() && status.isForeground();
    }

    @Override
    protected String getTaskName() {
        return "network";
    }
}

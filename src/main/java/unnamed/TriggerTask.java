/*
 * Holds a running flag that start sets and stop or release clear; trigger checks it, then asks the
 * subclass whether the current device status qualifies before calling the callback with the
 * subclass's task name.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.bucket.AppBootstrap;

/**
 * 一个触发条件：在 start 与 stop 之间，条件发生且设备状态合适时通知 Toggleable
 */
abstract class TriggerTask implements Lifecycle {

    protected static final String TAG = "TriggerTask";

    private final Toggleable callback;
    /**
     * Volatile so that a trigger on another thread sees a stop at once.
     */
    private volatile boolean running;

    TriggerTask(@NonNull Toggleable callback) {
        this.callback = callback;
    }

    @Override
    public void attach(Context context) {
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public void release() {
        running = false;
    }

    /**
     * 触发条件发生
     */
    public void trigger() {
        if (!running) {
            return;
        }
        // Device status is read fresh on each trigger.
        if (isEligible(DeviceStatus.of(AppBootstrap.getApplication()))) {
            LogUtils.logd(TAG, getTaskName());
            callback.toggle(getTaskName());
        }
    }

    protected abstract boolean isEligible(DeviceStatus status);

    protected abstract String getTaskName();
}

/*
 * Runs a trigger task that calls trigger() as soon as it starts, after the base start, and counts
 * itself eligible only while DeviceStatus reports the device online.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 启动触发：模块开始时（联网的话）触发一次
 */
final class CoreModule extends TriggerTask {

    CoreModule(@NonNull Toggleable callback) {
        super(callback);
    }

    @Override
    public void start() {
        super.start();
        // The trigger comes after super.start() so that it fires only once the base task has
        // started.
        trigger();
    }

    @Override
    protected boolean isEligible(DeviceStatus status) {
        return status.isOnline();
    }

    @Override
    protected String getTaskName() {
        return "core";
    }
}

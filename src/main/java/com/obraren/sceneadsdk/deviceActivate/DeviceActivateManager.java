/*
 * Holds device-activation flags in one eagerly created instance; both fields are volatile, so a
 * value written on one thread is seen by readers on others.
 */
package com.obraren.sceneadsdk.deviceActivate;

/**
 * 设备激活的状态：激活结果是否限制读取设备标识（未激活时不限制）
 */
public class DeviceActivateManager {

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    private volatile boolean deviceIdRestricted;
    private volatile boolean loginSuccess;

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public boolean isDeviceIdRestricted() {
        // Defaults to false.
        return deviceIdRestricted;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }
}

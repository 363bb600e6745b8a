/*
 * Holds the fully qualified class name of a screen locker service as a constant.
 */
package unnamed;

/**
 * 常量
 */

public final class ScreenLockerConstants {

    public static final String SERVICE_CLASS = "scene.screenlocker.OOService";

}

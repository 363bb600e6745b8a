/*
 * Records the application, logging switches and channel for an external component in static
 * fields; isServiceReady becomes true only after initialize gets a non-null application.
 */
package unnamed;

import android.app.Application;

/**
 * 外部组件服务的入口：记录应用、日志开关与初始化参数
 */
public class ComponentFacade {

    private static Application application;
    private static boolean ready;
    private static boolean logcatEnabled;
    private static boolean oaEnabled;
    private static String channel;

    public static boolean isServiceReady() {
        return ready;
    }

    public static void bindApplication(Application app) {
        // Stores the application without marking the service ready.
        application = app;
    }

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    public static void setOAEnabled(boolean enabled) {
        oaEnabled = enabled;
    }

    public static void initialize(Application app, String appName, String appKey, String sub, boolean debug, String uuid) {
        application = app;
        channel = sub;
        ready = app != null;
    }
}

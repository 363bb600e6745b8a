/*
 * Keeps one process-wide application Context and an initialization flag in static volatile fields,
 * so code without the Application can reach them; getAppContext returns null until setAppContext
 * gets a non-null context.
 */
package unnamed;

import android.content.Context;

/**
 * 对于无法获得Application的场景可以初始化时将Application注入于此
 */
public class AppContextHolder {
    /**
     * 应用程序上下文全局变量
     */
    private static volatile Context appContext;

    /**
     * 是否初始化成功变量
     */
    private static volatile boolean initialized;

    /**
     * 获取应用程序上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 设置应用程序上下文
     */
    public static void setAppContext(Context appContext) {
        if (appContext == null) {
            return;
        }
        // A null argument is ignored above, and storing the application context rather than the
        // caller's avoids holding on to an Activity.
        AppContextHolder.appContext = appContext.getApplicationContext();
    }

    /**
     * 设置初始化结果
     */
    public static void setInitialized(boolean initialized) {
        AppContextHolder.initialized = initialized;
    }

    /**
     * 是否已经初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

}

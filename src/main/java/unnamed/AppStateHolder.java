/*
 * Keeps one process-wide foreground flag; volatile, so a write on one thread is seen by readers on
 * others.
 */
package unnamed;

/**
 * 应用是否已有可见的 Activity
 */
public class AppStateHolder {

    private static volatile boolean appForeground;

    public static void setAppForeground(boolean foreground) {
        appForeground = foreground;
    }

    public static boolean isAppForeground() {
        return appForeground;
    }
}

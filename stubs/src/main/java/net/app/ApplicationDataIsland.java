// Stand-in for net.app.ApplicationDataIsland (an outside library, not served): a process-wide
// holder of the current process name. Only the members the app calls are here.
package net.app;

public class ApplicationDataIsland {

    private static volatile String processName;

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String name) {
        processName = name;
    }
}

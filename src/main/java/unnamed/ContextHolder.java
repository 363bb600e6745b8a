/*
 * Delegates the context lookup to AppContextHolder and reports fixed flags: enabled is always true
 * and test mode is always false.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {
    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isTestMode() {
        return false;
    }
}

/*
 * Returns the status bar height in pixels from the platform dimension resource.
 */
package unnamed;

import android.content.res.Resources;

/** The height of the system status bar. */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means no such resource; then the height is 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

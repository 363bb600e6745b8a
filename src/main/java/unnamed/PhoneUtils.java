package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Screen helpers for pages drawn under the status bar. */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** Makes a placeholder view as tall as the status bar. */
    public static void adjustStatusBar(Context context, View statusBar) {
        if (context == null || statusBar == null) {
            return;
        }
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(context.getResources());
        statusBar.setLayoutParams(lp);
    }
}

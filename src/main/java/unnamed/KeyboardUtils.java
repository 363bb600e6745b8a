/*
 * Static helpers that hide or show the soft keyboard through the system InputMethodManager, for an
 * Activity's window or for a given View's window. hideSoftInputIfActive sends the hide request
 * only when isSoftInputActive reports an active input method.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 关闭软键盘
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token identifies the whole window, so the keyboard is hidden
            // whichever view has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 关闭键盘
     */
    public static void hideSoftInputFromView(Context context, View view) {
        // Unlike hideSoftInput, nothing here is null-checked, so a null context, view or manager
        // throws.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 打开键盘
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * 如果键盘是打开，则关闭键盘
     */
    public static void hideSoftInputIfActive(Context context, View view) {
        if (isSoftInputActive(context)) {
            hideSoftInputFromView(context, view);
        }
    }

    /**
     * 键盘是否打开
     */
    public static boolean isSoftInputActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The no-argument isActive reports whether any view is active for input, not whether the
        // keyboard is visible.
        return imm != null && imm.isActive();
    }


}

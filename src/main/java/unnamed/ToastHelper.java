/*
 * Shows text in one Toast shared by the show methods, created lazily on the UI thread, so a new
 * message replaces the text of the shared toast. makeToast and makeToastFromResource return a
 * fresh toast each call and leave showing it to the caller. On Android 7.1 every toast made here
 * goes through ToastWorkaround.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastHelper {
    /**
     * Created on first show and then reused for the life of the process.
     */
    private static Toast toast = null;

    public static void showToast(final Context context, final String text, final boolean isShowMore) {
        MainThreadRunner.runOnUiThread((new Runnable() {
            public void run() {
                if (ToastHelper.toast == null) {
                    synchronized(ToastHelper.class) {
                        if (ToastHelper.toast == null) {
                            // The application context keeps the shared toast from holding on to
                            // the caller's activity.
                            ToastHelper.toast = Toast.makeText(context.getApplicationContext(), "", isShowMore ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastWorkaround.fix(ToastHelper.toast);
                            }
                        }
                    }
                }

                // Duration is set on every call because the toast is shared: true gives
                // LENGTH_LONG, false LENGTH_SHORT.
                ToastHelper.toast.setDuration(isShowMore ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                ToastHelper.toast.setText(text);
                ToastHelper.toast.show();
            }
        }), false);
    }

    public static void showShortToast(final Context context, final String text) {
        MainThreadRunner.runOnUiThread((new Runnable() {
            public void run() {
                if (ToastHelper.toast == null) {
                    synchronized(ToastHelper.class) {
                        if (ToastHelper.toast == null) {
                            ToastHelper.toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastWorkaround.fix(ToastHelper.toast);
                            }
                        }
                    }
                }

                // Duration is not reset here: the toast keeps LENGTH_LONG if this call created it,
                // otherwise the last duration showToast set.
                ToastHelper.toast.setText(text);
                ToastHelper.toast.show();
            }
        }), false);
    }

    /**
     * Resolves the string resource and builds the toast through makeToast, so the 7.1 handling
     * applies too.
     */
    public static Toast makeToastFromResource(Context context, @StringRes int msgResId, int duration) {
        CharSequence msg = context.getResources().getText(msgResId);
        return makeToast(context, msg, duration);
    }

    public static Toast makeToast(Context context, CharSequence msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastWorkaround.fix(toast);
        }

        return toast;
    }
}

package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

/** Screen and phone helpers. */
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

    /** The SIM's line number, or "" without the phone-state permission or a SIM that tells it. */
    public static String getPhoneNumber(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = tm == null ? null : tm.getLine1Number();
        return number == null ? "" : number;
    }
}

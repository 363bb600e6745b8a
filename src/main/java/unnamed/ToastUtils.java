package unnamed;

import android.content.Context;

/** A short toast (the same toast as ToastHelper). */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        ToastHelper.showShortToast(context, text);
    }
}

package unnamed;

import android.content.Context;

/** A short toast (the same toast as ToastUtils2). */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        ToastUtils2.showShortToast(context, text);
    }
}

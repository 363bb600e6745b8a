/*
 * Converts between dp and px by the system display density, rounding: at density 3.0, 16dp gives
 * 48px and 50px gives 17dp.
 */
package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

/** dp and px on the screen's density. */
public final class PxUtils {
    private PxUtils() {
    }

    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int px2dip(float px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}

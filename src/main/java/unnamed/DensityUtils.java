/*
 * Converts between dp and px using the system display density. The static methods read the density
 * on each call, while an instance reads it once in its constructor.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    public float density;

    public DensityUtils() {
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }
    public static float pxToDp(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
    public int toPx(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }
    public float toDp(int pxValue) {
        return pxValue / density;
    }
}

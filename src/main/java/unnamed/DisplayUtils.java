package unnamed;

import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

/** Sizes in pixels of this screen. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return PxUtils.dip2px(dp);
    }
}

/*
 * Builds a GradientDrawable with one radius on every corner, either filled with the color or
 * transparent with an outline in that color.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class RoundRectDrawables {

    /**
     * @param r             圆角半径
     * @param argb          颜色
     * @param solid         true 实心框
     * @param strokeDp 空心时线段粗细
     * @return 圆角矩形 Drawable
     */
    public static GradientDrawable createRoundRectDrawable(int r, int argb, boolean solid, int strokeDp) {
        float radius = r;
        // setCornerRadii takes four x/y pairs, so eight copies of r give equal circular corners.
        final float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable roundCornerDrawable = new GradientDrawable();
        roundCornerDrawable.setCornerRadii(outerR);
        if (solid) {
            roundCornerDrawable.setColor(argb);
        } else {
            roundCornerDrawable.setColor(0x00000000);
        }
        // Solid shapes get a zero-width stroke; hollow ones pass strokeDp straight to setStroke,
        // which takes pixels.
        roundCornerDrawable.setStroke(solid ? 0 : strokeDp, argb);
        return roundCornerDrawable;
    }
}

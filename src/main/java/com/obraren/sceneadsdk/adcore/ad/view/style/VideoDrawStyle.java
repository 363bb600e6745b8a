package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/** The style of a draw (full-height) video ad: the plain style, with the button colours a worker may set. */
public class VideoDrawStyle extends NativeAdStyle28 {

    public VideoDrawStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    public void setBtnBackgroundColors(int[] colors) {
        if (colors.length == 1) {
            button.setBackgroundColor(colors[0]);
        } else if (colors.length > 1) {
            button.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
    }

    public void setBtnTextColor(int color) {
        button.setTextColor(color);
    }
}

package com.obraren.sceneadsdk.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for numbers: a new whole number rolls up (or down) from the one shown; other text is
 * shown at once.
 */
public class TickerView extends TextView {

    private ValueAnimator animator;

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        if (animator != null) {
            animator.cancel();
        }
        long from;
        long to;
        try {
            from = Long.parseLong(getText().toString());
            to = Long.parseLong(text);
        } catch (NumberFormatException e) {
            super.setText(text);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        animator.addUpdateListener(a -> super.setText(String.valueOf(from + Math.round((to - from) * a.getAnimatedFraction()))));
        animator.start();
    }
}

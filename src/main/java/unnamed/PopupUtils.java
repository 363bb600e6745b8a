/*
 * Stateless static helpers for the popup code: range clamps, detaching a view, emptiness tests and
 * resolving the Activity behind a Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

import razerdp.basepopup.BasePopupSDK;

public class PopupUtils {

    /**
     * If min is greater than max the result is min, because the outer max is applied last;
     * clampInt(5, 10, 0) gives 10.
     */
    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Returns the same view, so a caller can detach and re-add it in one expression. A view whose
     * parent is not a ViewGroup is returned still attached.
     */
    public static View removeFromParent(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(view);
        }
        return view;
    }

    public static long clampLong(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Only null, or a ColorDrawable whose colour is 0 (fully transparent), counts as empty. Every
     * other drawable type returns false.
     */
    public static boolean isDrawableEmpty(Drawable drawable) {
        if (drawable == null) {
            return true;
        }
        if (drawable instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable) drawable;
            return cd.getColor() == 0;
        }
        return false;
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }

    public static double clampDouble(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Walks down base contexts looking for an Activity. It falls back to BasePopupSDK's top
     * activity when the depth runs out, and also when the chain ends at a context that is not a
     * ContextWrapper. Because the test is n > maxDepth, maxDepth + 2 contexts are inspected before
     * giving up; with maxDepth 0, the given context and its base are checked.
     */
    public static Activity unwrapActivity(Context context, int maxDepth) {
        if (context instanceof Activity) {
            return (Activity) context;
        }

        int n=0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            if (n>maxDepth) {
                return BasePopupSDK.getInstance().getTopActivity();
            }

            context=((ContextWrapper)context).getBaseContext();
            n=n+1;
        }

        return BasePopupSDK.getInstance().getTopActivity();


    }
}

package com.obraren.sceneadsdk.csjcore;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers of the Pangle splash views.
 */
public final class TTSplashUtil {
    private TTSplashUtil() {
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

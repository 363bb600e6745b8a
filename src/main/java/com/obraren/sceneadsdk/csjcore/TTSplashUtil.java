/*
 * Removes a splash view from its parent by delegating to ViewUtils.removeParent, with no state of
 * its own.
 */
package com.obraren.sceneadsdk.csjcore;

import android.view.View;

import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * Helpers of the Pangle splash views.
 */
public final class TTSplashUtil {
    private TTSplashUtil() {
    }

    public static void removeFromParent(View view) {
        ViewUtils.removeParent(view);
    }
}

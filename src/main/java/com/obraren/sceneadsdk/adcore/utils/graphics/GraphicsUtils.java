package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Window drawing helpers. */
public final class GraphicsUtils {

    private GraphicsUtils() {
    }

    /** Lets the window draw under a see-through status bar. */
    public static void immersiveWindow(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

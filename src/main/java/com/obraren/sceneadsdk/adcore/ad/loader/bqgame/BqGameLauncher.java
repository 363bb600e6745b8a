package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.utils.common.UrlJumpUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * Opens the game centre page (source: its address) for the ad that led there.
 */
public final class BqGameLauncher {
    private BqGameLauncher() {
    }

    public static boolean launch(Context context, String source, SceneAdPath path) {
        return source != null && !source.isEmpty() && UrlJumpUtils.openUrl(context, source, 0, path);
    }
}

/*
 * Starts a view intent for a URL, tagged with the jump type and, when given, the path, and reports
 * whether an activity was started.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Opens a page's URL in the app that views it, with the path (page and ad) that led there.
 */
public final class UrlJumpUtils {
    public static final String EXTRA_PATH = "scene_ad_path";
    public static final String EXTRA_JUMP_TYPE = "scene_ad_jump_type";

    private UrlJumpUtils() {
    }

    public static boolean openUrl(Context context, String url, int jumpType, SceneAdPath path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.putExtra(EXTRA_JUMP_TYPE, jumpType);
            if (path != null) {
                intent.putExtra(EXTRA_PATH, path);
            }
            // Needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.loge("UrlJumpUtils", "cannot open " + url + ": " + e);
            return false;
        }
    }
}

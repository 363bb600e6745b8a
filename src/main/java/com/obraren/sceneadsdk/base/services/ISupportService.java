package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * The host's general dialog, opened from a launch JSON (where it sits, its title, the page that led there).
 */
public interface ISupportService {
    void launchGeneralDialog(Context context, int location, String title, SceneAdPath path);
}

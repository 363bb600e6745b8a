package com.obraren.content;

import android.app.Application;

import com.obraren.content.scene.xiaoman.XiaomanLaunch;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.ServerUrls;

import unnamed.AppActivityTracker;
import unnamed.BaiduInfoPlugin;
import unnamed.InfoParams;

/**
 * The content SDK: the comic scenes (xiaoman) and the news feed plugin, whose landing pages are timed
 * by AppActivityTracker from the first use on.
 */
public final class ContentSdk {
    private static final ContentSdk API = new ContentSdk();
    private static boolean tracking;

    private ContentSdk() {
    }

    public static synchronized ContentSdk api() {
        Application app = SceneAdSdk.getApplication();
        if (!tracking && app != null) {
            app.registerActivityLifecycleCallbacks(new AppActivityTracker());
            tracking = true;
        }
        return API;
    }

    /** Where the content pages are served: the app's server. */
    public String getContentBaseUrl() {
        return ServerUrls.getBaseUrl();
    }

    public XiaomanLaunch launchXiaoman(String sceneId) {
        return new XiaomanLaunch(this, sceneId);
    }

    public BaiduInfoPlugin createInfoPlugin(InfoParams params) {
        return new BaiduInfoPlugin(params);
    }
}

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
    private String contentBaseUrl;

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

    /** Where the content pages are served; the app's server unless set. */
    public void setContentBaseUrl(String url) {
        contentBaseUrl = url;
    }

    public String getContentBaseUrl() {
        return contentBaseUrl != null ? contentBaseUrl : ServerUrls.getBaseUrl();
    }

    public XiaomanLaunch launchXiaoman(String sceneId) {
        return new XiaomanLaunch(this, sceneId);
    }

    public BaiduInfoPlugin createInfoPlugin(InfoParams params) {
        return new BaiduInfoPlugin(params);
    }
}

package com.obraren.content.scene.xiaoman;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;

/**
 * A comic scene's entrance in the app: its shows and clicks are counted.
 */
public class XiaomanEntrance {
    private final ContentConfig config;

    public XiaomanEntrance(String sceneId) {
        config = new ContentConfig(sceneId, "xiaoman");
    }

    public void statShow() {
        ContentStatistics.newRequest("xiaoman_entrance_show").config(config).request();
    }

    public void statClick() {
        ContentStatistics.newRequest("xiaoman_entrance_click").config(config).request();
    }
}

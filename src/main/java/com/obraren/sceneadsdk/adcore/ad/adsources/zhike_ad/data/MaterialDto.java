package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

/**
 * The material of an in-house ad: what its self-rendered style shows, and the launch JSON (SceneAdSdk.launch)
 * that a click on it starts, e.g. the download of its plan's app.
 */
public class MaterialDto implements Serializable {
    private String title;
    private String description;
    private String launch;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLaunch() {
        return launch;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }
}

/*
 * Serializable holder of an activity's entrance and source, plus the ad and slot ids. Because it
 * is Serializable, it can be passed whole, for example to the host's general dialog.
 */
package com.obraren.sceneadsdk.base.common.ad;

import java.io.Serializable;

/**
 * The page (activity entrance) and the ad that led to an action.
 */
public class SceneAdPath implements Serializable {
    private String activityEntrance;
    private String activitySource;
    private String adId;
    private String sdkSlotId;

    /**
     * The empty constructor leaves all four fields null. The two-argument one sets only the
     * entrance and source, so the ad ids come later through their setters.
     */
    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setSdkSlotId(String sdkSlotId) {
        this.sdkSlotId = sdkSlotId;
    }
}

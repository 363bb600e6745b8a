package com.obraren.sceneadsdk.base.common.ad;

/**
 * What an AdWorker asks for: the ad position, and where the request comes from.
 */
public class SceneAdRequest {
    private final String adProductId;
    private int requestType;
    private String requestSource;
    private String pageName;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public String getPageName() {
        return pageName;
    }
}

package com.obraren.sceneadsdk.adcore.core.bean;

/**
 * What a loaded ad is: its network, ad code and price.
 */
public class AdInfo {
    private final String source;
    private final String positionId;
    private final double ecpm;

    public AdInfo(String source, String positionId, double ecpm) {
        this.source = source;
        this.positionId = positionId;
        this.ecpm = ecpm;
    }

    public String getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getEcpm() {
        return ecpm;
    }
}

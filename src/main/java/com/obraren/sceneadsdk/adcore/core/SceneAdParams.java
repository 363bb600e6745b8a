/*
 * Holds the host app's settings, which SceneAdSdk keeps in one static instance set by init and
 * reads through its getters. The product id matters most, because signRequestBody hashes it in
 * front of every request body.
 */
package com.obraren.sceneadsdk.adcore.core;

/**
 * The host app's settings for the ad SDK.
 */
public class SceneAdParams {
    /**
     * Product id; changing it changes every request signature, since it is the prefix of the
     * hashed text.
     */
    private String prdid;
    private String appPackageName;
    /**
     * Logged at init and returned by SceneAdSdk.getCurChannel.
     */
    private String channel;
    private boolean debug;
    private boolean supportGroupPackages;
    private String umAppKey;
    private String umAppSecret;

    public String getPrdid() {
        return prdid;
    }

    public void setPrdid(String prdid) {
        this.prdid = prdid;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public void setUmAppKey(String umAppKey) {
        this.umAppKey = umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }
}

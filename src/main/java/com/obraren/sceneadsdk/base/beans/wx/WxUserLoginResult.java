/*
 * Plain mutable bean for the user record that the login and bind requests return. The class
 * comment says fastjson parses it, and fastjson matches keys by the getter and setter names, so
 * renaming one changes which key fills a field.
 */
package com.obraren.sceneadsdk.base.beans.wx;

/**
 * The SDK user as the WeChat login/bind requests answer it (parsed by fastjson).
 */
public class WxUserLoginResult {
    /**
     * A key missing from the answer leaves the two longs at 0 and the two flags false, which are
     * Java's defaults. Readers cannot tell an absent value from a real zero or false.
     */
    private long ctime;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private long currentTimeStamp;
    private String currentIp;
    private String currentCity;

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}

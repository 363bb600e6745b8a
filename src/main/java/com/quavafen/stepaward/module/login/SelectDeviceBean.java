package com.quavafen.stepaward.module.login;

import java.util.List;

/** The answer to a WeChat login: the account token, or the devices to choose from when the WeChat account is on several. */
public class SelectDeviceBean {

    private String accessToken;
    private List<String> deviceList;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
    }
}

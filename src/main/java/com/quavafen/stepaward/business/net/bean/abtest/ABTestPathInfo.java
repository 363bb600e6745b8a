package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * The A/B path (group) the server gives this user.
 */
public class ABTestPathInfo {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

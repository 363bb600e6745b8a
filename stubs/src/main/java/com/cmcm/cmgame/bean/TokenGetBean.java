// Stand-in for the CMGame SDK's token request ({app_id, token, channel_id}).
package com.cmcm.cmgame.bean;

import java.util.List;

public class TokenGetBean {
    private String app_id;
    private String token;
    private List<String> channel_id;

    public void setApp_id(String appId) {
        app_id = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel_id(List<String> channelId) {
        channel_id = channelId;
    }
}

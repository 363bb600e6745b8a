// Stand-in for the CMGame SDK's token reply ({success, data: {channel: token}}).
package com.cmcm.cmgame.bean;

import java.util.Map;

public class ResponseBean {
    private boolean success;
    private Map<String, GameTokenBean> data;

    public boolean isSuccess() {
        return success;
    }

    public Map<String, GameTokenBean> getData() {
        return data;
    }
}

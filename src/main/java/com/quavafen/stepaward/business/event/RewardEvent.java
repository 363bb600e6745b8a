package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/** A reward the user got: where it came from and what it holds. */
public class RewardEvent {

    private String source;
    private JSONObject extra;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }
}

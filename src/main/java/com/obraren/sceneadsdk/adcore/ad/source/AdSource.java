package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * One ad network: initialised once, before its first load.
 */
public class AdSource {
    private String sourceType;
    private boolean ready;

    public AdSource() {
    }

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    /** Starts the network's SDK; a network with nothing to start is ready at once. */
    public void init(Context context, SceneAdParams adParams) {
        initSucceed();
    }

    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }
}

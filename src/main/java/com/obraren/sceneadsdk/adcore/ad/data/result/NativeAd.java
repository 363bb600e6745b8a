package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * A self-rendered ad, whatever its network: what a style shows of it, and the hook that hands the shown views
 * to the network, which then reports the show and the clicks to the listener.
 */
public abstract class NativeAd<T> {
    protected final T data;
    protected final IAdListener adListener;

    protected NativeAd(T data, IAdListener adListener) {
        this.data = data;
        this.adListener = adListener;
    }

    public T getData() {
        return data;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    /** The network's own media view (a video), or null. */
    public View getAdvancedView() {
        return null;
    }

    /** Hands the views on screen to the network. */
    public abstract void registerView(ViewGroup container, View clickView);
}

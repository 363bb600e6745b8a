package com.obraren.sceneadsdk.adcore.core;

/**
 * A listener that stands between a loader and the listener the caller gave.
 */
public interface IAdListenerProxy extends IAdListener {
    IAdListener getSourceListener();
}

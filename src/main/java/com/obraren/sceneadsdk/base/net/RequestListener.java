package com.obraren.sceneadsdk.base.net;

/**
 * Listener of an SDK request (a NetCallback).
 */
public interface RequestListener<T> extends NetCallback<T> {
}

package com.obraren.sceneadsdk.base.net;

/**
 * Callback of an SDK request (a NetCallback).
 */
public interface RequestCallback<T> extends NetCallback<T> {
}

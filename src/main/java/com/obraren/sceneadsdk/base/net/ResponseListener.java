package com.obraren.sceneadsdk.base.net;

/**
 * Listener of an SDK content request (a NetCallback).
 */
public interface ResponseListener<T> extends NetCallback<T> {
}

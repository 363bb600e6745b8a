package com.obraren.sceneadsdk.base.net;

/**
 * Listener of an SDK ad request (a ResponseListener).
 */
public interface NetRequestListener<T> extends ResponseListener<T> {
}

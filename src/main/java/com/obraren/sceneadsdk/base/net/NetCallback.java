package com.obraren.sceneadsdk.base.net;

/**
 * Result of an SDK request: the parsed answer, or a message.
 */
public interface NetCallback<T> {

    void onSuccess(T data);

    void onFail(String msg);
}

package com.obraren.sceneadsdk.base.net;

/**
 * Hands a result to a listener that may be absent (NetCallbackUtils under another name).
 */
public final class ResponseDispatcher {

    private ResponseDispatcher() {
    }

    public static <T> void dispatchSuccess(NetCallback<T> listener, T data) {
        NetCallbackUtils.success(listener, data);
    }

    public static <T> void dispatchFailure(NetCallback<T> listener, String msg) {
        NetCallbackUtils.fail(listener, msg);
    }
}

package com.obraren.sceneadsdk.base.net;

/**
 * Hands a result to a callback that may be absent.
 */
public final class NetCallbackUtils {

    private NetCallbackUtils() {
    }

    public static <T> void success(NetCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static <T> void fail(NetCallback<T> callback, String msg) {
        if (callback != null) {
            callback.onFail(msg);
        }
    }
}

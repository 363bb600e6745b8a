package com.obraren.sceneadsdk.base.common.ad;

/**
 * The result of an AdRequestTask: the position it filled, or why it failed.
 */
public interface AdRequestCallback {
    void onSuccess(int position);

    void onFail(String message);
}

/*
 * Callback that reports an agreement state code (none, accepted or rejected) and completion.
 */
package com.obraren.sceneadsdk.privacyAgreement;

/**
 * 用户协议回调接口
 *
 */
public interface AgreementCallback {

    int STATE_NONE = 0;
    int STATE_ACCEPTED = 1;
    int STATE_REJECTED = 2;

    void onStateChanged(int state);

    void onDone();
}

/*
 * Reports a login outcome: success, failure with a message, or an exit that carries a
 * SelectDeviceBean.
 */
package unnamed;

import com.quavafen.stepaward.module.login.SelectDeviceBean;

/**
 * 登录回调
 */
public interface LoginCallback {

    void loginSuccess();

    void loginFail(final String errorMsg);

    /**
     * 多人登录但未选择
     */
    void exitManyUser(final SelectDeviceBean bean);

}

/*
 * Logs in with details from a WeChat authorisation. loginWithWeChat posts them to a path built by
 * AccountManager.buildUrl and sorts the reply into one of three LoginCallback outcomes: several
 * devices on the account, failure, or success after the access token and profile are saved through
 * WeChatAccountManager.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.xmbranch.app.StringDecoder;

import unnamed.LoginCallback;
import unnamed.WeChatAccountManager;

/** Logs the user in with a WeChat authorisation and keeps the account token it gets. */
public class LoginPresenter {

    /** The request path is one of the app's hidden strings. */
    private static final String WECHAT_LOGIN_PATH = StringDecoder.decodeValue("");

    /**
     * Gets one outcome for each login reply.
     */
    private final LoginCallback callback;

    /**
     * The context is not kept; only the callback is.
     */
    public LoginPresenter(Context context, LoginCallback callback) {
        this.callback = callback;
    }

    public void loginWithWeChat(String unionId, String openId, String iconUrl, String nickName, String sex) {
        NetworkInitializer.post(AccountManager.buildUrl(WECHAT_LOGIN_PATH))
                .addParam("unionId", unionId)
                .addParam("openId", openId)
                .addParam("iconUrl", iconUrl)
                .addParam("nickName", nickName)
                .addParam("sex", sex)
                .execute(new IResponse<SelectDeviceBean>() {
                    @Override
                    public void onSuccess(SelectDeviceBean bean) {
                        // The device check comes first: a reply listing two or more devices goes
                        // to exitManyUser even when it carries a token, so no token is saved then.
                        // One device or none falls through to the token check.
                        if (bean != null && bean.getDeviceList() != null && bean.getDeviceList().size() > 1) {
                            callback.exitManyUser(bean);
                        } else if (bean == null || TextUtils.isEmpty(bean.getAccessToken())) {
                            callback.loginFail("");
                        } else {
                            // The token is saved before loginSuccess, so the callback runs with it
                            // already stored.
                            WeChatAccountManager.saveWechatInfo(bean.getAccessToken(), nickName, iconUrl);
                            callback.loginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The failure code is dropped; only msg is passed on.
                        callback.loginFail(msg);
                    }
                });
    }
}

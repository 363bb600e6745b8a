/*
 * Asks UserApi for the user info and passes the outcome to its view: the user on success, or null
 * on failure.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import android.content.Context;

import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import unnamed.UserApi;

/** Loads the user's coins for the new-user guide reward page. */
public class GuideRewardPresenter {

    private final GuideRewardView view;

    public GuideRewardPresenter(Context context, GuideRewardView view) {
        this.view = view;
    }

    public void load() {
        UserApi.requestUserInfo(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                view.onUserInfoLoaded(userInfo);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The view gets one call either way, so its onUserInfoLoaded must accept null.
                view.onUserInfoLoaded(null);
            }
        });
    }
}

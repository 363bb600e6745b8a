package com.obraren.sociallib.view;

import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

/** A page that shows the user's account for an AccountPresenter: medal by drops, and user info. */
public abstract class AccountView extends BaseActivity {

    public abstract void initMedalData(int medal, String medalName, int dropNumber);

    public abstract void updateUserInfo(UserInfo userInfo);
}

package com.quavafen.stepaward.module.dialog.guide.start;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;

/** What the new-user guide reward page shows for its presenter. */
public interface GuideRewardView {

    void onUserInfoLoaded(UserInfo userInfo);

    void finishWatchAd();
}

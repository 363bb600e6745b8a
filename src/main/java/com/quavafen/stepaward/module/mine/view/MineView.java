/*
 * The callbacks through which the Mine tab's presenter drives the screen: the ends of refresh and
 * load-more, empty and error states, updates to user info and withdraw config, and withdraw
 * outcomes such as a low balance or an exceeded limit.
 */
package com.quavafen.stepaward.module.mine.view;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/** What the Mine tab shows for its presenter. */
public interface MineView {

    void showEmpty();

    void finishRefresh();

    void finishLoadMore();

    void showError();

    void commonNetworkFail(String errorMsg);

    void updateUserInfo(UserInfo userInfo);

    void updateWithdrawConfig(WithdrawConfig data);

    void balanceNotEnough(String title, String message);

    void withdrawExceedLimit(float showMoney, int curPosition, int totalNum);

    void withdrawFail(String title, String content);

    void showFloatJinDouView();
}

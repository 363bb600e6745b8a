/*
 * Plain data for the user's account, where each field has a getter and a setter and nothing is
 * checked or derived. Fields that are never set keep Java's defaults of 0, false or null. The Mine
 * tab's entries sit in a list of the nested MyViewConfig, each holding a title and a jump target.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/** The user's account as the server tells it: coins, sign-ins, login, the Mine tab's entries and notices. */
public class UserInfo {

    private int coin;
    private int signCount;
    private boolean login;
    private boolean showInvitedCodeButton;
    /**
     * The texts for the withdraw failure notice and the pop-up are each null until set.
     */
    private String withdrawFailureContent;
    private String popUpTitle;
    private String popUpContent;
    /**
     * May be null rather than empty when never set, so iterate over it only after a null check.
     */
    private List<MyViewConfig> myViewConfigList;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isShowInvitedCodeButton() {
        return showInvitedCodeButton;
    }

    public void setShowInvitedCodeButton(boolean showInvitedCodeButton) {
        this.showInvitedCodeButton = showInvitedCodeButton;
    }

    public String getWithdrawFailureContent() {
        return withdrawFailureContent;
    }

    public void setWithdrawFailureContent(String withdrawFailureContent) {
        this.withdrawFailureContent = withdrawFailureContent;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show here.
     */
    public List<MyViewConfig> getMyViewConfigList() {
        return myViewConfigList;
    }

    public void setMyViewConfigList(List<MyViewConfig> myViewConfigList) {
        this.myViewConfigList = myViewConfigList;
    }

    /** One activity entry of the Mine tab: its title and the SDK page it opens. */
    public static class MyViewConfig {
        /**
         * Both strings are null until set, and the class adds no checks on the jump target.
         */
        private String title;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}

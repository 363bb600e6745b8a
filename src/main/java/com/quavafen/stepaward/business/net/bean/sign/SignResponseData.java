/*
 * Holds the user's sign-in state as two ints and two flags with getters and setters. Nothing is
 * derived here, and unset fields read as zero or false.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * Sign-in state of the user (tool-step-service/api/signInfo).
 */
public class SignResponseData {

    private int coin;

    /**
     * False when unset, so a missing value looks the same as not having signed today.
     */
    private boolean todaySign;

    private int signDays;

    private boolean signRemind;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isTodaySign() {
        return todaySign;
    }

    public void setTodaySign(boolean todaySign) {
        this.todaySign = todaySign;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public boolean isSignRemind() {
        return signRemind;
    }

    public void setSignRemind(boolean signRemind) {
        this.signRemind = signRemind;
    }
}

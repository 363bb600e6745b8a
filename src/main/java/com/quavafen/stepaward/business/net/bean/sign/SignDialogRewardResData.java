/*
 * Holds a sign-in's result as three ints with getters and setters, and unset values read as zero.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * Result of a sign-in: the coins it gave and the new balance.
 */
public class SignDialogRewardResData {

    private int awardCoin;

    private int coin;

    /**
     * The number of sign-in days as reported; nothing here derives it from the other two fields.
     */
    private int signDays;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }
}

package com.quavafen.stepaward.module.dialog.sign;

/** The answer to a sign-in red packet: the coins now held, the coins it gave, the withdraw limit (may be absent). */
public class SignInResultBean {

    private int coin;
    private int signInAwardCoin;
    private Double withdrawLimit;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getSignInAwardCoin() {
        return signInAwardCoin;
    }

    public void setSignInAwardCoin(int signInAwardCoin) {
        this.signInAwardCoin = signInAwardCoin;
    }

    public Double getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(Double withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }
}

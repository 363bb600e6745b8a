/*
 * Carries one guided withdraw's values as plain fields with getters and setters. Nothing here
 * checks or derives them, so unset numbers read as zero, unset texts as null and canWithdraw as
 * false.
 */
package com.quavafen.stepaward.business.net.bean.account;

/** The guided withdraw of the Mine tab: its amount, A/B group, texts, seconds left and whether it can be taken now. */
public class JbbWithdrawAbInfo {

    /**
     * A float, so amounts such as 0.3 are held only approximately.
     */
    private float money;
    private String group;
    private String content;
    private String buttonText;
    /**
     * Whole seconds in a long, zero when unset.
     */
    private long countDownSecs;
    /**
     * Kept apart from countDownSecs, and nothing here ties the flag to the time left.
     */
    private boolean canWithdraw;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public long getCountDownSecs() {
        return countDownSecs;
    }

    public void setCountDownSecs(long countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }
}

package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * Whether the Mine tab shows its pop-ups for this user.
 */
public class ABTestMyViewPopUpsInfo {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

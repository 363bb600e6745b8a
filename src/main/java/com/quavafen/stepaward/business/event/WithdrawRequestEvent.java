/*
 * An immutable event with one int code, chosen by whoever posts it.
 */
package com.quavafen.stepaward.business.event;

public class WithdrawRequestEvent {

    private final int what;

    public WithdrawRequestEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}

/*
 * An immutable event carrying one int code, set by whoever creates it.
 */
package com.quavafen.stepaward.business.event;

public class AccountEvent {

    private final int what;

    public AccountEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}

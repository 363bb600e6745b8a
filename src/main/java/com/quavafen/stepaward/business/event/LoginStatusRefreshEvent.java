/*
 * An immutable event holding a single int code, fixed when it is constructed.
 */
package com.quavafen.stepaward.business.event;

public class LoginStatusRefreshEvent {

    private final int what;

    public LoginStatusRefreshEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}

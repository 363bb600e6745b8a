package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/** The state of the guided withdraw (1 can go on, 2 closed), with its config when there is one. */
public class WithdrawStateEvent {

    private final int state;
    private final WithdrawConfig config;

    public WithdrawStateEvent(int state) {
        this(state, null);
    }

    public WithdrawStateEvent(int state, WithdrawConfig config) {
        this.state = state;
        this.config = config;
    }

    public int getState() {
        return state;
    }

    public WithdrawConfig getConfig() {
        return config;
    }
}

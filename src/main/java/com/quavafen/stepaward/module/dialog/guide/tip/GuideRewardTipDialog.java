/*
 * Shows the guide's cash reward and coins, taken from the launch extras "reward" and "coin", on a
 * dialog-styled page that closes on confirm.
 */
package com.quavafen.stepaward.module.dialog.guide.tip;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

/**
 * New-user guide tip: the cash reward and the coins the guide gives.
 */
@Route(path = "/main/Dialog/GuideTipRewardDialog")
public class GuideRewardTipDialog extends BaseActivity {
    /**
     * Cash amount as text from the "reward" extra, formatted into routes_reward_rmb as given, with
     * no parsing.
     */
    @Autowired
    public String reward;
    /**
     * Coin count from the "coin" extra; stays 0 when the extra is missing.
     */
    @Autowired
    public int coin;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide_reward_tip_dialog;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_reward)).setText(getString(R.string.routes_reward_rmb, reward));
        ((TextView) findViewById(R.id.tv_coin)).setText(getString(R.string.routes_coin, coin));
        // Confirm only closes the page; nothing is claimed here.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
    }
}

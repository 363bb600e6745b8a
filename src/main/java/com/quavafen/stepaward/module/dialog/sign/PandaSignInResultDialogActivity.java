/*
 * Shows the coins a sign-in gave, passed in as the "rewardCoin" extra, and closes on confirm.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

/**
 * Sign-in result: the coins the sign-in gave.
 */
@Route(path = "/main/Dialog/PandaSignInResultDialog")
public class PandaSignInResultDialogActivity extends BaseActivity {
    /**
     * Coins shown through routes_coin; 0 if the launcher did not pass the extra.
     */
    @Autowired
    public int rewardCoin;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_panda_sign_in_result_dialog;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_coin)).setText(getString(R.string.routes_coin, rewardCoin));
        // Confirm closes the page without sending any request.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
    }
}

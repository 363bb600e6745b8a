/*
 * Shows the coins named in a JSON config passed as the "config" extra and closes on confirm.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.module.dialog.coinAward.CoinAwardDialogActivity;

/**
 * Sign award dialog: the coins of its config (a JSON object, "coin").
 */
@Route(path = "/main/Dialog/SignAwardDialog")
public class SignAwardDialogActivity extends BaseActivity {
    /**
     * Raw JSON text; the coin count is pulled out by CoinAwardDialogActivity.coinOf, so the
     * parsing rules live there.
     */
    @Autowired
    public String config;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_award_dialog;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_coin)).setText(getString(R.string.routes_coin, CoinAwardDialogActivity.coinOf(config)));
        // Confirm only closes the page.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
    }
}

/*
 * Shows a fixed withdraw notice from the Mine tab; its only action, confirm, closes the page.
 */
package com.quavafen.stepaward.module.dialog.withdraw;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

/**
 * The Mine tab's withdraw notice.
 */
@Route(path = "/main/Dialog/MineWithdrawDialogActivity")
public class MineWithdrawDialogActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_withdraw_dialog;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
    }
}

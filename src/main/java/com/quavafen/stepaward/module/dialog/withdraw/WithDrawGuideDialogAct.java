package com.quavafen.stepaward.module.dialog.withdraw;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.module.main.MainActivity;

/**
 * Withdraw guide: "go withdraw" opens the main page on the Mine tab, where the withdraw tiers are.
 */
@Route(path = "/main/Dialog/MineWithdrawDialogActivityB")
public class WithDrawGuideDialogAct extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw_guide_dialog;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            ARouter.getInstance().build("/main/MainPage").withInt("tabId", MainActivity.TAB_MINE).navigation(this);
            finish();
        });
    }
}

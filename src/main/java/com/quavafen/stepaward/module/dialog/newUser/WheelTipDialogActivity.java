/*
 * Shows a fixed lucky-wheel tip page whose only action, the confirm button, closes it.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

/**
 * Tip that points a new user to the lucky wheel.
 */
@Route(path = "/main/Dialog/WheelTipDialogActivity")
public class WheelTipDialogActivity extends BaseActivity {
    @Autowired
    public String saPageEnter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wheel_tip_dialog;
    }

    @Override
    protected void initView() {
        // Confirm just finishes this page; it does not open the wheel itself.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
    }
}

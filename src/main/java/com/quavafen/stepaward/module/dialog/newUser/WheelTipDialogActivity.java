package com.quavafen.stepaward.module.dialog.newUser;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wheel_tip_dialog;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
    }
}

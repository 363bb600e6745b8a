/*
 * The sign-in page: the back button closes it, and the sign button routes to the sign-in dialog
 * with the entry value injected from the launch intent.
 */
package com.quavafen.stepaward.module.sign;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

/**
 * Sign page: signing in opens the sign-in dialog, told where the user came from (entry).
 */
@Route(path = "/main/SignPage")
public class SignActivity extends BaseActivity {
    @Autowired
    public String entry;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // The dialog gets the value under the key "enter", not "entry", and a null entry is passed
        // on as null.
        findViewById(R.id.tv_sign).setOnClickListener(v ->
                ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("enter", entry).navigation(this));
    }
}

/*
 * Shows a sign-in reward and, on confirm, may forward to a further route before closing. All five
 * fields come from launch extras; initView fills the coin and multiple views and binds confirm to
 * the optional jump.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

/**
 * Sign-in result: the coins given and their multiple; with a jumpType and a jumpUrl, confirming opens
 * that route, told where the sign-in came from (enter).
 */
@Route(path = "/main/Dialog/SignInResultDialog")
public class SignInResultDialogActivity extends BaseActivity {
    /**
     * Any non-zero value allows the jump; the exact value is not read further.
     */
    @Autowired
    public int jumpType;
    @Autowired
    public int rewardCoin;
    /**
     * Multiplier of the reward, shown only when above 1.
     */
    @Autowired
    public int multiple;
    @Autowired
    public String enter;
    @Autowired
    public String jumpUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in_result_dialog;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_coin)).setText(getString(R.string.routes_coin, rewardCoin));
        TextView multipleView = findViewById(R.id.tv_multiple);
        multipleView.setText(getString(R.string.routes_multiple, multiple));
        // multiple 2 shows the line with 2 in routes_multiple; 1, or 0 from an absent extra, hides
        // it.
        multipleView.setVisibility(multiple > 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Both conditions are needed: jumpType 2 with a null jumpUrl just closes, as does
            // jumpType 0 with a path set.
            if (jumpType != 0 && !TextUtils.isEmpty(jumpUrl)) {
                // jumpUrl is used as an ARouter path and gets the origin as "enter".
                ARouter.getInstance().build(jumpUrl).withString("enter", enter).navigation(this);
            }
            // The page finishes either way, after any navigation has been started.
            finish();
        });
    }
}

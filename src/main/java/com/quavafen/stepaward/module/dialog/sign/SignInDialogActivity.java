/*
 * Lets the user sign in from a dialog page: tapping sign calls SignApi.postSignIn, and on success
 * it opens SignInResultDialogActivity with the reward coins and the passed-on enter, then closes
 * itself. On failure it shows a toast and stays open, so the user can tap again.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;

import unnamed.SignApi;

/**
 * Sign-in dialog: signing in ({@link SignApi#postSignIn}) opens the result with the coins given.
 */
@Route(path = "/main/Dialog/SignInDialog")
public class SignInDialogActivity extends BaseActivity {
    /**
     * Where the sign-in was started from; only forwarded to the result page as "enter".
     */
    @Autowired
    public String enter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in_dialog;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_sign).setOnClickListener(v -> SignApi.postSignIn(new IResponse<SignDialogRewardResData>() {
            @Override
            public void onSuccess(SignDialogRewardResData data) {
                // The result page reads "rewardCoin" and "enter" under these names; jumpType and
                // jumpUrl are not sent, so its jumpType stays 0 and its confirm just closes.
                ARouter.getInstance().build("/main/Dialog/SignInResultDialog")
                        .withInt("rewardCoin", data.getAwardCoin()).withString("enter", enter)
                        .navigation(SignInDialogActivity.this);
                // Finishing after navigation leaves only the result page on top.
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                Toast.makeText(SignInDialogActivity.this, R.string.routes_sign_fail, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}

package com.quavafen.stepaward.module.dialog.coinAward;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

import org.json.JSONObject;

/**
 * Coin award dialog: shows the coins of its config (a JSON object, "coin"); isMergeCoin adds the
 * note that they joined the balance.
 */
@Route(path = "/main/Dialog/CoinAwardDialog")
public class CoinAwardDialogActivity extends BaseActivity {
    @Autowired
    public String config;
    @Autowired
    public boolean isMergeCoin;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coin_award_dialog;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_coin)).setText(getString(R.string.routes_coin, coinOf(config)));
        findViewById(R.id.tv_merge_tip).setVisibility(isMergeCoin ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
    }

    /** The "coin" of a JSON config; 0 when it has none or is no JSON. */
    public static int coinOf(String config) {
        try {
            return new JSONObject(config).optInt("coin");
        } catch (Exception e) {
            return 0;
        }
    }
}

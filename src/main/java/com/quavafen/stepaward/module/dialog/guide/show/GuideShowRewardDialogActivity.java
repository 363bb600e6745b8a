/*
 * Inflates its layout through the binding returned from getBinding and writes reward into the
 * title with the routes_reward_rmb format. It closes when the sure view is clicked, and initData
 * does nothing.
 */
package com.quavafen.stepaward.module.dialog.guide.show;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.base.activity.AbstractActivity;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.databinding.ActivityGuideShowRewardDialogBinding;

/**
 * New-user guide: shows the cash reward the guide gave.
 */
@Route(path = "/main/Dialog/GuideShowRewardDialog")
public class GuideShowRewardDialogActivity extends AbstractActivity<ActivityGuideShowRewardDialogBinding> {
    @Autowired
    public String reward;

    @Override
    protected ActivityGuideShowRewardDialogBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivityGuideShowRewardDialogBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // reward comes straight from the intent extra and is not checked, so a missing extra
        // reaches the format as null.
        binding.tvGuideRewardDialogTitle.setText(getString(R.string.routes_reward_rmb, reward));
        binding.tvSure.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}

/*
 * Binds the guide reward layout and closes on the close view. On the bottom button it routes to
 * the show-reward dialog with the same reward string, then finishes itself.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.base.activity.AbstractActivity;
import com.quavafen.stepaward.databinding.ActivityGuideUserRewardDialogBinding;

/**
 * New-user guide reward, variant A (B is {@link GuideRewardStartDialogB}; both take the same extras):
 * receiving opens the dialog that shows the reward.
 */
@Route(path = "/main/Dialog/GuideRewardStartDialog")
public class GuideRewardStartDialog extends AbstractActivity<ActivityGuideUserRewardDialogBinding> {
    @Autowired
    public String reward;
    @Autowired
    public boolean isKuaishouMedia;

    @Override
    protected ActivityGuideUserRewardDialogBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivityGuideUserRewardDialogBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.closeBt.setOnClickListener(v -> finish());
        binding.bottomBtn.setOnClickListener(v -> {
            // The route path must match the @Route of GuideShowRewardDialogActivity, and the extra
            // key reward must match its autowired field name, or the value is lost.
            ARouter.getInstance().build("/main/Dialog/GuideShowRewardDialog").withString("reward", reward).navigation(this);
            // Finishing after navigating removes this dialog, so going back from the reward dialog
            // does not return here.
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}

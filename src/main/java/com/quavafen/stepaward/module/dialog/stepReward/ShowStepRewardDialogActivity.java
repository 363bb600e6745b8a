/*
 * Opens a StepRewardDialog for a step reward described by the JSON "config" extra, and finishes
 * when the dialog is dismissed.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

/**
 * Shows the step reward of its config (a JSON object: "step", "coin") in a {@link StepRewardDialog}
 * for the reward coinId; closes with the dialog.
 */
@Route(path = "/main/Dialog/ShowStepRewardDialogActivity")
public class ShowStepRewardDialogActivity extends FragmentActivity {
    @Autowired
    public String coinId;
    @Autowired
    public int code;
    @Autowired
    public int type;
    @Autowired
    public String config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class extends FragmentActivity directly, so it injects its own extras here; before
        // this call config and coinId are still null.
        ARouter.getInstance().inject(this);
        JSONObject reward;
        // A config that fails to parse, null included, falls back to an empty object, so optInt
        // gives 0 for step and coin and the dialog still shows.
        try {
            reward = new JSONObject(config);
        } catch (Exception e) {
            reward = new JSONObject();
        }
        // Example: config {"step":3000,"coin":50} gives step 3000 and coin 50; a missing key gives
        // 0.
        StepRewardDialog dialog = new StepRewardDialog(this, reward.optInt("step"), reward.optInt("coin"), coinId);
        dialog.setListener(new StepRewardDialog.StepRewardListener() {
            // Nothing happens when the video ends; the page reacts only to dismissal.
            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onDismiss() {
                finish();
            }
        });
        dialog.show();
    }
}

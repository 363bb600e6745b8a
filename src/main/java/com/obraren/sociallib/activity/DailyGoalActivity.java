/*
 * Lets the user adjust three daily goals (steps, distance, energy) by one unit per tap and persist
 * them with PreferenceUtils. initView binds the views, loads the saved goals (defaults 6000, 1500,
 * 200) and shows them. onClick changes the in-memory counters and redraws all three. Only tv_save
 * writes the counters back, so leaving via back discards unsaved changes.
 */
package com.obraren.sociallib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.obraren.sociallib.R;

import unnamed.StatusBarHelper;

public class DailyGoalActivity extends BaseActivity implements View.OnClickListener {
    private static final String GOAL_COUNT_STEP = "goal_count_step";
    private static final String GOAL_DISTANCE = "goal_distance";
    private static final String GOAL_ENERGY = "goal_energy";

    private RelativeLayout rlStatusBar;
    private TextView tvCountStep;
    private TextView tvDistance;
    private TextView tvEnergy;

    /**
     * These field defaults match the preference defaults, and initView overwrites them with the
     * stored values.
     */
    private int mCountStep = 6000;
    private int mDistance = 1500; //默认1500
    private int mEnergy = 200;   //默认200

    @Override
    protected int getContentViewId() {
        return R.layout.activity_daily_goal;
    }

    @Override
    protected void initView() {
        rlStatusBar = findViewById(R.id.rl_status_bar);
        tvCountStep = findViewById(R.id.tv_count_step);
        tvDistance = findViewById(R.id.tv_distance);
        tvEnergy = findViewById(R.id.tv_energy);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_count_step_reduce).setOnClickListener(this);
        findViewById(R.id.iv_count_step_add).setOnClickListener(this);
        findViewById(R.id.iv_distance_reduce).setOnClickListener(this);
        findViewById(R.id.iv_distance_add).setOnClickListener(this);
        findViewById(R.id.iv_energy_reduce).setOnClickListener(this);
        findViewById(R.id.iv_energy_add).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        setStatusHeight();
        // Loaded after the views are bound so that setCountText can show the values immediately.
        mCountStep = PreferenceUtils.getInt(GOAL_COUNT_STEP, 6000);
        mDistance = PreferenceUtils.getInt(GOAL_DISTANCE, 1500);
        mEnergy = PreferenceUtils.getInt(GOAL_ENERGY, 200);
        setCountText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup happens in initView; this method only forwards to the superclass.
        super.onCreate(savedInstanceState);
    }

    private void setCountText() {
        tvCountStep.setText(mCountStep + "");
        tvDistance.setText(mDistance + "");
        tvEnergy.setText(mEnergy + "");
    }

    /**
     * Applies the same status bar offset as BodyIndexActivity, and the cast likewise needs
     * LinearLayout params on rl_status_bar.
     */
    private void setStatusHeight() {
        int statusHeight = StatusBarHelper.getStatusBarHeight(getResources());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)rlStatusBar.getLayoutParams();
        lp.setMargins(0, statusHeight, 0, 0);
        rlStatusBar.setLayoutParams(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_count_step_reduce) {
            // A goal decreases only while above zero, so it stops at 0: from 1, a tap gives 0 and
            // further taps leave it at 0. A stored negative value is left unchanged.
            if (mCountStep > 0) {
                mCountStep = mCountStep - 1;
            }
        } else if (id == R.id.iv_count_step_add) {
            // There is no upper bound, so past Integer.MAX_VALUE the int wraps to a negative
            // number.
            mCountStep = mCountStep + 1;
        } else if (id == R.id.iv_distance_reduce) {
            if (mDistance > 0) {
                mDistance = mDistance - 1;
            }
        } else if (id == R.id.iv_distance_add) {
            mDistance = mDistance + 1;
        } else if (id == R.id.iv_energy_reduce) {
            if (mEnergy > 0) {
                mEnergy = mEnergy - 1;
            }
        } else if (id == R.id.iv_energy_add) {
            mEnergy = mEnergy + 1;
        } else if (id == R.id.tv_save) {
            // Writes all three goals at once; for example, stepping 6000 down twice and then
            // saving stores 5998.
            PreferenceUtils.putInt(GOAL_COUNT_STEP, mCountStep);
            PreferenceUtils.putInt(GOAL_DISTANCE, mDistance);
            PreferenceUtils.putInt(GOAL_ENERGY, mEnergy);
            ToastUtils.showShort("保存成功");
        }
        // Redraws after every click, including back and save, so the text always matches the
        // counters.
        setCountText();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

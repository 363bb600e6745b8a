/*
 * Edits and stores a body profile: sex, birth date, height and weight. initView binds the views
 * and click handlers, and onCreate loads the saved values into the UI, with defaults of male,
 * 2000, 160 and 70. onClick either toggles the sex choice in memory or writes everything to
 * PreferenceUtils on save. The sex choice lives in mIsMan until saved, while the numbers live only
 * in the text fields and are parsed at save time.
 */
package com.obraren.sociallib.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class BodyIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are preference keys. Renaming one leaves values saved under the old key unread.
     */
    private static final String BODY_INDEX_SEX = "body_index_sex";
    private static final String BODY_INDEX_BIRTH = "body_index_birth";
    private static final String BODY_INDEX_HEIGHT = "body_index_height";
    private static final String BODY_INDEX_WEIGHT = "body_index_weight";

    private RelativeLayout rlStatusBar;
    private TextView tvMan;
    private TextView tvFemale;
    private EditText etBirthDate;
    private EditText etHeight;
    private EditText etWeight;

    /**
     * Holds the current sex selection, where true means the tv_man option is chosen. It is
     * persisted only on tv_save.
     */
    private boolean mIsMan;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_body_index;
    }

    @Override
    protected void initView() {
        rlStatusBar = findViewById(R.id.rl_status_bar);
        tvMan = findViewById(R.id.tv_man);
        tvFemale = findViewById(R.id.tv_female);
        etBirthDate = findViewById(R.id.et_birth_date);
        etHeight = findViewById(R.id.et_height);
        etWeight = findViewById(R.id.et_weight);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_man).setOnClickListener(this);
        findViewById(R.id.tv_female).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);

        setStatusHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields used below are assigned only in initView, so they must already be bound at
        // this point or these calls throw NullPointerException.
        super.onCreate(savedInstanceState);
        // Defaults to male when nothing is stored.
        mIsMan = PreferenceUtils.getBoolean(BODY_INDEX_SEX, true);
        setSexUi();
        initLocalData();
        setEditListener();
    }

    private void initLocalData() {
        // Stored ints are shown as text. With nothing stored, the fields read 2000, 160 and 70.
        etBirthDate.setText(PreferenceUtils.getInt(BODY_INDEX_BIRTH, 2000) + "");
        etHeight.setText(PreferenceUtils.getInt(BODY_INDEX_HEIGHT, 160) + "");
        etWeight.setText(PreferenceUtils.getInt(BODY_INDEX_WEIGHT, 70) + "");
    }

    private void setEditListener() {
        etBirthDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Dark text marks the chosen option and grey text the other. This runs after every change to
     * mIsMan so the UI matches the field.
     */
    private void setSexUi() {
        if (mIsMan) {
            tvMan.setTextColor(Color.parseColor("#333333"));
            tvFemale.setTextColor(Color.parseColor("#999999"));
        } else {
            tvFemale.setTextColor(Color.parseColor("#333333"));
            tvMan.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Pushes the header down by the status bar height. The cast requires rl_status_bar to hold
     * LinearLayout params, otherwise it throws ClassCastException.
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
        } else if (id == R.id.tv_man) {
            mIsMan = true;
            setSexUi();
        } else if (id == R.id.tv_female) {
            mIsMan = false;
            setSexUi();
        } else if (id == R.id.tv_save) {
            // Sex is stored before any parsing, so it is kept even when a number below is
            // rejected.
            PreferenceUtils.putBoolean(BODY_INDEX_SEX, mIsMan);
            // Values are parsed and stored one at a time. For example, with height "abc", the
            // birth value is saved, parseInt then throws, height and weight are not saved, and the
            // error toast shows. An empty field also throws, while a signed value such as "-5" is
            // accepted.
            try {
                PreferenceUtils.putInt(BODY_INDEX_BIRTH, Integer.parseInt(etBirthDate.getText().toString()));
                PreferenceUtils.putInt(BODY_INDEX_HEIGHT, Integer.parseInt(etHeight.getText().toString()));
                PreferenceUtils.putInt(BODY_INDEX_WEIGHT, Integer.parseInt(etWeight.getText().toString()));
                ToastUtils.showShort("保存成功");
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入正确的数字");
            }
        }
        // Runs for every click, including back after finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Runs a CountDownTimer for countdownTime milliseconds with one-second ticks and hands each tick's
 * seconds to a CountdownTextRenderer. The timer is cancelled when the activity is destroyed.
 */
package com.quavafen.stepaward.module.dialog.countdown;

import android.os.CountDownTimer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

import unnamed.CountdownTextRenderer;

/**
 * Counts down countdownTime milliseconds in whole seconds ({@link CountdownTextRenderer}), then closes.
 */
@Route(path = "/main/Dialog/ShowCountdownDialogActivity")
public class ShowCountdownDialogActivity extends BaseActivity {
    @Autowired
    public long countdownTime;
    private CountDownTimer mTimer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_countdown_dialog;
    }

    @Override
    protected void initView() {
        CountdownTextRenderer renderer = new CountdownTextRenderer(findViewById(R.id.tv_countdown));
        mTimer = new CountDownTimer(countdownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 before dividing rounds up: 4500 ms left gives 5, and exactly 4000
                // gives 4.
                renderer.render((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                renderer.render(-1);
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks and the finish call once the activity is gone.
        mTimer.cancel();
    }
}

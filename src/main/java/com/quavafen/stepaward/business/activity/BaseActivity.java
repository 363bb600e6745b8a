package com.quavafen.stepaward.business.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the pages built from a layout id: onCreate injects the extras, sets the layout as content, then calls
 * {@link #initView()}.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(getContentViewId());
        initView();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();
}

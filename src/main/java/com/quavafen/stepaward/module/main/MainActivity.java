package com.quavafen.stepaward.module.main;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;

/**
 * The main page.
 */
@Route(path = "/main/MainPage")
public class MainActivity extends FragmentActivity {
    public static final int TAB_CLASSIFY = 0;
    public static final int TAB_DRINK = 1;
    public static final int TAB_VIDEO = 2;
    public static final int TAB_MINE = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}

/*
 * Shows the About page. The back view closes it, and the version text is filled from the package
 * manager's record of this app.
 */
package com.quavafen.stepaward.module.aboutus;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

/**
 * About page: the app's name and version.
 */
@Route(path = "/main/AboutusPage")
public class AboutusActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // Starts empty so the page still shows a text if the lookup of its own package fails and
        // lands in the catch.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.routes_version, version));
    }
}

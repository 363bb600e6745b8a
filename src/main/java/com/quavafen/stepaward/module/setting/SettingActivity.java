package com.quavafen.stepaward.module.setting;

import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

import unnamed.CacheUtils;
import unnamed.PermissionHelper;

/**
 * Settings: cache size and clearing, the notification permission, about.
 */
@Route(path = "/main/SettingPage")
public class SettingActivity extends BaseActivity {
    private TextView mCacheView;
    private TextView mNotificationView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mCacheView = findViewById(R.id.tv_clear_cache);
        mNotificationView = findViewById(R.id.tv_notification);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        mCacheView.setOnClickListener(v -> {
            CacheUtils.clearCache(this);
            Toast.makeText(this, R.string.routes_cache_cleared, Toast.LENGTH_SHORT).show();
            showCacheSize();
        });
        mNotificationView.setOnClickListener(v -> PermissionHelper.openNotificationSettings(this));
        findViewById(R.id.tv_about).setOnClickListener(v ->
                ARouter.getInstance().build("/main/AboutusPage").navigation(this));
        showCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNotificationView.setText(PermissionHelper.isNotificationEnabled(this)
                ? R.string.routes_notification_on : R.string.routes_notification_off);
    }

    private void showCacheSize() {
        String size;
        try {
            size = CacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            size = "";
        }
        mCacheView.setText(getString(R.string.routes_clear_cache, size));
    }
}

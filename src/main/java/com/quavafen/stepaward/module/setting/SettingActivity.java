/*
 * The settings screen, wired up in initView: each row gets a click action, and the
 * AccountPresenter made there is resumed in onResume and released in onDestroy. The cache row
 * shows the size read from CacheUtils and refreshes it after clearing. The notification row's text
 * is rechecked on every resume, so a change made in system settings shows on return.
 */
package com.quavafen.stepaward.module.setting;

import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sociallib.view.AccountView;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.module.main.dialog.DeleteCalendarTipsDialog;

import unnamed.AccountPresenter;
import unnamed.CacheUtils;
import unnamed.PermissionHelper;

/**
 * Settings: cache size and clearing, the notification permission, removing the app's calendar
 * reminders, closing the account ({@link AccountPresenter#logout()}), about.
 */
@Route(path = "/main/SettingPage")
public class SettingActivity extends AccountView {
    private TextView mCacheView;
    private TextView mNotificationView;
    private AccountPresenter mAccountPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The presenter is built first, because the close-account click and the lifecycle calls
        // below all go through it.
        mAccountPresenter = new AccountPresenter(this, this);
        mCacheView = findViewById(R.id.tv_clear_cache);
        mNotificationView = findViewById(R.id.tv_notification);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        mCacheView.setOnClickListener(v -> {
            CacheUtils.clearCache(this);
            Toast.makeText(this, R.string.routes_cache_cleared, Toast.LENGTH_SHORT).show();
            // The size is read again after clearing, so the row shows the new value.
            showCacheSize();
        });
        mNotificationView.setOnClickListener(v -> PermissionHelper.openNotificationSettings(this));
        findViewById(R.id.tv_delete_calendar).setOnClickListener(v -> new DeleteCalendarTipsDialog(this).show());
        findViewById(R.id.tv_close_account).setOnClickListener(v -> mAccountPresenter.logout());
        findViewById(R.id.tv_about).setOnClickListener(v ->
                ARouter.getInstance().build("/main/AboutusPage").navigation(this));
        showCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is checked here rather than in initView because the permission can change
        // while the user is in system settings.
        mNotificationView.setText(PermissionHelper.isNotificationEnabled(this)
                ? R.string.routes_notification_on : R.string.routes_notification_off);
        mAccountPresenter.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAccountPresenter.release();
    }

    private void showCacheSize() {
        String size;
        try {
            // If measuring the cache fails, the row's text shows an empty size instead of the
            // screen aborting.
            size = CacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            size = "";
        }
        mCacheView.setText(getString(R.string.routes_clear_cache, size));
    }

    /**
     * AccountView declares these callbacks; this screen shows no medal or user data, so they do
     * nothing.
     */
    @Override
    public void initMedalData(int madel, String madelName, int dropNumber) {
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
    }
}

/*
 * Drives one ad through an AdWorker. initView builds the worker for the config position with a
 * banner container and loads it, the load callback shows it, and a failure, a show failure or a
 * close finishes the activity.
 */
package com.quavafen.stepaward.module.dialog.autoOpenAd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

/**
 * Opens the ad of the position its config names as soon as it has loaded; closes with the ad, or
 * when none could be had.
 */
@Route(path = "/main/Dialog/AutoOpenAdDialog")
public class AutoOpenAdDialogActivity extends BaseActivity {
    @Autowired
    public String config;
    /**
     * Set in initView and used by the listener and by onDestroy, so onDestroy expects initView to
     * have run.
     */
    private AdWorker mAdWorker;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auto_open_ad_dialog;
    }

    @Override
    protected void initView() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(findViewById(R.id.fl_ad_container));
        mAdWorker = new AdWorker(this, new SceneAdRequest(config), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // Showing waits for this callback, so the ad is shown only once it has loaded.
                mAdWorker.show(AutoOpenAdDialogActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                finish();
            }

            @Override
            public void onAdShowFailed() {
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Called after mAdWorker is assigned, since the callbacks reach the ad through that field.
        mAdWorker.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the worker after the activity's own teardown.
        mAdWorker.destroy();
    }
}

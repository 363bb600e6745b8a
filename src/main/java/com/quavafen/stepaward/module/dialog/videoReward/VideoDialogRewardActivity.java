/*
 * Offers a coin reward behind a rewarded video ad. initView shows the title and coins, binds the
 * watch button and starts loading the ad; the ad listener records loading and reward, and when the
 * ad closes after a reward the coin is claimed with CoinApi.clickCoin. The page finishes once the
 * claim returns, whatever the result, and destroys the ad worker in onDestroy.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.xmbranch.app.StringDecoder;

import unnamed.CoinApi;

/**
 * Coin reward behind a video: the window's name and coins; once the video has rewarded, the coin is
 * claimed with its code, id and type ({@link CoinApi#clickCoin}) and the dialog closes.
 */
@Route(path = "/main/Dialog/VideoDialogPage")
public class VideoDialogRewardActivity extends BaseActivity {
    @Autowired
    public int coinType;
    @Autowired
    public int coinId;
    @Autowired
    public int rewardCoin;
    @Autowired
    public String windowName;
    @Autowired
    public boolean hasShowCloseAd;
    @Autowired
    public int coinCode;

    private AdWorker mAdWorker;
    /**
     * Set once the ad has loaded; until then a tap on watch only shows a toast.
     */
    private boolean mLoaded;
    /**
     * Set when the ad reports its reward; closing the ad without it claims nothing and leaves the
     * page open.
     */
    private boolean mRewarded;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_dialog_reward;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(windowName);
        ((TextView) findViewById(R.id.tv_coin)).setText(getString(R.string.routes_coin, rewardCoin));
        findViewById(R.id.tv_watch_video).setOnClickListener(v -> {
            // The button is bound before the worker is created, but mLoaded can only be true after
            // onAdLoaded, so mAdWorker is set by then.
            if (mLoaded) {
                mAdWorker.show(this);
            } else {
                Toast.makeText(this, R.string.routes_video_not_ready, Toast.LENGTH_SHORT).show();
            }
        });
        mAdWorker = new AdWorker(this, new SceneAdRequest(StringDecoder.decodeValue("")), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mLoaded = true;
            }

            @Override
            public void onRewardFinish() {
                mRewarded = true;
            }

            @Override
            public void onAdClosed() {
                // Claiming only after the close, and only once the reward was seen, means an ad
                // closed early gives no coin.
                if (mRewarded) {
                    claimCoin();
                }
            }
        });
        // Loading starts at once so the ad may be ready by the time the user taps.
        mAdWorker.load();
    }

    private void claimCoin() {
        // Sends coinCode, coinId and coinType as passed in; rewardCoin is only displayed.
        CoinApi.clickCoin(coinCode, coinId, coinType, new IResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                Toast.makeText(VideoDialogRewardActivity.this, msg, Toast.LENGTH_SHORT).show();
                // The page also closes on failure, after the server's message is shown, so a
                // failed claim is not retried here.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad worker with the page; mAdWorker is set in initView.
        mAdWorker.destroy();
    }
}

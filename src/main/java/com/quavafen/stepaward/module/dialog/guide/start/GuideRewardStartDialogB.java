/*
 * Runs a full-screen guide step that shows a reward amount, a banner ad and a rewarded video ad
 * loaded in advance. initView starts both ad loads and asks GuideRewardPresenter for user info,
 * whose coin count is kept for a later route. Tapping the animation routes on without the video
 * when it has not loaded. Otherwise it routes to a page carrying the reward and coin, then plays
 * the video two seconds after that page arrives. Closing the video routes again with the reward,
 * marks the guide finished and closes this screen, and onDestroy releases both ad workers.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.router.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.databinding.ActivityGuideUserRewardDialogBBinding;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.Locale;

import unnamed.AnalyticsEvents;
import unnamed.GuideStateManager;
import unnamed.MainThreadRunner;
import unnamed.VideoTipManager;

@Route(path = "/main/Dialog/GuideRewardStartDialogB")
public class GuideRewardStartDialogB extends AbstractActivity<ActivityGuideUserRewardDialogBBinding> implements GuideRewardView {

    /**
     * Filled from the launching Intent by the generated injector; shown in rmbNum and passed to
     * every route this screen opens.
     */
    @Autowired
    String reward;
    @Autowired
    boolean isKuaishouMedia;
    /**
     * mAdWorker drives the banner in ad_content_layout; mVideoAdWorker holds the rewarded video
     * shown after a tap. Both are nulled in onDestroy, and the callbacks check for that.
     */
    private AdWorker mAdWorker, mVideoAdWorker;
    private GuideRewardPresenter mPresenter;
    private Activity mActivity;
    /**
     * Coin count from the latest non-null user info; stays 0 if none has arrived by the time the
     * user taps.
     */
    private int mCoin;
    /**
     * isClickFirst records that the not-ready toast was already shown once; isVideoAdHasOnLoad
     * turns true only in the video's onAdLoaded and picks which tap path runs.
     */
    private boolean isClickFirst, isVideoAdHasOnLoad;

    /**
     * 提示去领奖，并展示广告
     */
    private void showGuideRewardTipAndShowVideoAd() {
        // Posted to the main thread so the toast, routing and finish run there whichever thread
        // calls this.
        MainThreadRunner.post(() -> {
            // Video not ready: the first tap only warns and sets the flag, and the second tap
            // routes with the reward alone and closes. For example, two taps before the load give
            // a toast, then the route.
            if (!isVideoAdHasOnLoad) {
                if (isClickFirst) {
                    ProviderRouter.build(StringDecoder.decodeValue(""))
                            .withString(StringDecoder.decodeValue(""), reward).navigation();
                    finish();
                } else {
                    isClickFirst = true;
                    Toast.makeText(getApplicationContext(), StringDecoder.decodeValue(""), Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Video ready: the route also carries mCoin, and the callback holds the video back
            // until the next page has arrived.
            ProviderRouter.build(StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), reward)
                    .withInt(StringDecoder.decodeValue(""), mCoin)
                    .navigation(GuideRewardStartDialogB.this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            runOnUiThread(() -> {
                                if (binding.llGuideUserReward != null) {
                                    binding.llGuideUserReward.setVisibility(View.INVISIBLE);
                                }
                                // Waits 2000 ms before showing the video; the null check skips the
                                // show if onDestroy already released the worker.
                                MainThreadRunner.postDelayed(() -> {
                                    if (mVideoAdWorker != null) {
                                        mVideoAdWorker.show(mActivity);
                                    }
                                }, 2000L);
                            });
                        }
                    });

        });
    }

    /**
     * Creates the banner worker bound to ad_content_layout and shows it as soon as it loads.
     */
    private void loadAd() {
        FrameLayout container = findViewById(R.id.ad_content_layout);
        //广告请求参数设置
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);

        //创建请求对象
        mAdWorker = new AdWorker(this, new SceneAdRequest(StringDecoder.decodeValue("")), adWorkerParams, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                if (mAdWorker != null) {
                    mAdWorker.show(mActivity);
                }
            }

        });
        mAdWorker.load();
    }

    /**
     * Creates the rewarded video worker with no params; it is only loaded here and shown later
     * from the tap path.
     */
    private void loadVideoAd() {
        //广告请求参数设置
        AdWorkerParams adWorkerParams = null;
        //创建请求对象
        mVideoAdWorker = new AdWorker(this, new SceneAdRequest(StringDecoder.decodeValue("")), adWorkerParams, new SimpleAdListener() {
            @Override
            public void onAdShowed() {
                super.onAdShowed();
                String congratulationStr;
                // API 24 and above pass FROM_HTML_MODE_COMPACT; older versions use the deprecated
                // one-argument fromHtml. Both branches show the formatted tip with the same icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    congratulationStr = String.format(Locale.CHINA, StringDecoder.decodeValue(""), StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
                    Spanned spanned = Html.fromHtml(congratulationStr, Html.FROM_HTML_MODE_COMPACT);
                    VideoTipManager.getInstance().showTopTip(spanned, R.drawable.icon_video_top_tip_img);
                } else {
                    @SuppressWarnings("deprecation") Spanned spanned = Html.fromHtml(String.format(Locale.CHINA, StringDecoder.decodeValue(""), StringDecoder.decodeValue(""), StringDecoder.decodeValue("")));
                    VideoTipManager.getInstance().showTopTip(spanned, R.drawable.icon_video_top_tip_img);
                }
            }

            @Override
            public void onAdLoaded() {
                if (mVideoAdWorker != null) {
                    // Once set, every later tap takes the video path.
                    isVideoAdHasOnLoad = true;

                    SceneAdSdk.triggerBehavior(7, String.valueOf(mVideoAdWorker.getAdInfo().getEcpm()));    //广告加载成功行为事件
                }
            }

            @Override
            public void onAdClosed() {
                // Hides the top tip shown in onAdShowed. Then, on the UI thread, it routes with
                // the reward, marks the guide finished and closes.
                VideoTipManager.getInstance().hideVideoTip();
                runOnUiThread(() -> {
                    ProviderRouter.build(StringDecoder.decodeValue(""))
                            .withString(StringDecoder.decodeValue(""), reward).navigation();
                    GuideStateManager.setFinishGuide(true);
                    finish();
                });
            }
        });
        mVideoAdWorker.load();
    }

    @Override
    protected void initView() {
        mActivity = this;
        binding.lottieAnim.setOnClickListener(v -> {
            AnalyticsEvents.trackNpDialog(StringDecoder.decodeValue(""));
            showGuideRewardTipAndShowVideoAd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.closeBt.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.rmbNum.setText(StringDecoder.decodeValue(""));
        // Posted to the view so setup runs after the view is attached; animation load failures are
        // printed as stack traces.
        binding.lottieAnim.post(() -> {
            binding.lottieAnim.setFailureListener(Throwable::printStackTrace);
            binding.lottieAnim.setAnimation(StringDecoder.decodeValue(""));
            binding.lottieAnim.playAnimation();
        });
        // Resets the GuideRewardUtils finish flag each time this screen opens.
        GuideRewardUtils.setIsFinishGuide(false);
        // Replaces the text set a few lines above with the routed reward.
        binding.rmbNum.setText(reward);
        // Both ads start loading at once; the video is only shown after a tap that follows its
        // load.
        loadVideoAd();
        loadAd();
        // The presenter reports back through onUserInfoLoaded and finishWatchAd on this view.
        mPresenter = new GuideRewardPresenter(this, this);
        mPresenter.load();
        AnalyticsEvents.trackNpDialog(StringDecoder.decodeValue(""));
        binding.closeBt.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivityGuideUserRewardDialogBBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivityGuideUserRewardDialogBBinding.inflate(inflater);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only logs the event and leaves the screen open.
        AnalyticsEvents.trackNpDialog(StringDecoder.decodeValue(""));
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // Null user info is ignored, leaving the previous coin value.
        if (userInfo == null) {
            return;
        }
        mCoin = userInfo.getCoin();
    }

    @Override
    public void finishWatchAd() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying and nulling each worker makes the callbacks' null checks skip any later show.
        if (mAdWorker != null) {
            mAdWorker.destroy();
            mAdWorker = null;
        }
        if (mVideoAdWorker != null) {
            mVideoAdWorker.destroy();
            mVideoAdWorker = null;
        }
    }
}

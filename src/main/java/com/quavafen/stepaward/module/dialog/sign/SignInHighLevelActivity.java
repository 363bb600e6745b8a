/*
 * Shows a full-screen sign-in reward prompt. initData starts loading a rewarded video ad, a feed
 * ad for the ad container and the sign-in info, which is posted on the default EventBus for other
 * subscribers. initView wires the red packet and close views, records exposure, starts the
 * animations and preloads a push cache. Tapping the red packet plays the video once onAdLoaded has
 * set mIsLoaded, and otherwise shows a tip. When the reward finishes, the content is hidden and
 * requestOpenReward fetches the award, showing it in RedpacketResultDialog or toasting and
 * finishing on failure.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.databinding.ActivitySignInHighLevelBinding;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.NetCallback;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsEvents;
import unnamed.ToastHelper;

@Route(path = "/main/Dialog/SignInHighLevelActivity")
public class SignInHighLevelActivity extends AbstractActivity<ActivitySignInHighLevelBinding>
        implements View.OnClickListener {

    private View closeBtn;
    private FrameLayout mContentLayout;
    private FrameLayout mAdContainerLayout;
    private ImageView mRedPacketIv;

    /**
     * Rewarded video worker created in loadAd and shown from onClick.
     */
    private AdWorker mAdWorker;
    /**
     * Set true only by onAdLoaded and never reset in this class, so after one load every tap calls
     * show again.
     */
    private boolean mIsLoaded;

    /**
     * Injected from the launching intent; tags analytics events and is passed to the result
     * dialog.
     */
    @Autowired
    public String enter;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        loadAd();
        // Like loadAd, this reads views assigned in initView, here mAdContainerLayout.
        showFlowAd();

        // 加载签到数据
        loadSignInInfo();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        mRedPacketIv = findViewById(R.id.tv_red_packet);
        closeBtn = findViewById(R.id.close_btn);
        mAdContainerLayout = findViewById(R.id.ad_container);
        mContentLayout = findViewById(R.id.fl_content);

        mRedPacketIv.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        AnalyticsEvents.trackWindowSignIn(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""),
                enter);

        showCloseBtn();
        showBtnTipAnim();

        // A separate worker held only in a local with no listener; it is used solely to call
        // loadPushCache.
        SceneAdRequest request = new SceneAdRequest(StringDecoder.decodeValue(""));
        AdWorker worker = new AdWorker(this, request);
        worker.loadPushCache();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();

        // Recorded first for every click, so a close tap records this event and then the close
        // event as well.
        AnalyticsEvents.trackWindowSignIn(StringDecoder.decodeValue(""),
                StringDecoder.decodeValue(""), enter);
        if (id == R.id.tv_red_packet) {
            // 视频广告播放
            if (mIsLoaded) {
                // Playing the video leads to onRewardFinish, which requests the award.
                mAdWorker.show(this);
            } else {
                // Shown when the video has not loaded yet; the tap does nothing else.
                ToastHelper.makeToast(this, getString(R.string.red_packet_tip),
                        Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.close_btn) {
            AnalyticsEvents.trackWindowSignIn(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""), enter);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadAd() {
        SceneAdRequest request = new SceneAdRequest(StringDecoder.decodeValue(""));

        mAdWorker = new AdWorker(this, request);
        mAdWorker.setAdListener(new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                mIsLoaded = true;
            }

            @Override
            public void onAdFailed(String message) {
                // Load failure shows the same tip as an early tap, and mIsLoaded stays false, so
                // later taps show it too.
                ToastHelper.makeToast(SignInHighLevelActivity.this,
                        getString(R.string.red_packet_tip),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardFinish() {
                // Hides the prompt content before the award request so only the result dialog
                // remains visible.
                mContentLayout.setVisibility(View.GONE);
                // 获取红包信息
                requestOpenReward();
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }
        });
        mAdWorker.load();
    }

    protected void requestOpenReward() {
        // On failure the server message is toasted and the activity closes; on success the award
        // goes to the result dialog.
        new RedPacketRequester(this).requestSignInReward(1, new NetCallback<SignInResultBean>() {
            @Override
            public void onFail(String msg) {
                ToastHelper.makeToast(SignInHighLevelActivity.this, msg, Toast.LENGTH_SHORT).show();

                SignInHighLevelActivity.this.finish();
            }

            @Override
            public void onSuccess(SignInResultBean signInResultBean) {
                // Coin values become strings by concatenation. A null withdraw limit is passed as
                // -1, otherwise its double value, so a limit of 3 arrives as 3.0.
                new RedpacketResultDialog(SignInHighLevelActivity.this)
                        .showResult(signInResultBean.getCoin() + "", signInResultBean.getSignInAwardCoin() + "",
                                signInResultBean.getWithdrawLimit() == null ? -1 :
                                        signInResultBean.getWithdrawLimit().doubleValue(), enter);
            }
        });
    }

    private void loadSignInInfo() {
        // The result is not used here; it is posted on the default EventBus for whatever has
        // subscribed to SignInBean.
        SignInInfoApi.requestSignInInfo(new IResponse<SignInBean>() {
            @Override
            public void onSuccess(SignInBean signInBean) {
                EventBus.getDefault().post(signInBean);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // Failure is only logged, so nothing is posted.
                LogUtils.log(errMsg);
            }
        });
    }

    /**
     * 显示广告
     */
    private void showFlowAd() {
        SceneAdRequest request = new SceneAdRequest(StringDecoder.decodeValue(""));
        AdWorkerParams params = new AdWorkerParams();
        // The feed ad renders into this container, which becomes visible once the ad has loaded.
        params.setBannerContainer(mAdContainerLayout);
        final AdWorker flowAdWorker = new AdWorker(this, request, params);
        flowAdWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mAdContainerLayout.setVisibility(View.VISIBLE);
                flowAdWorker.show(SignInHighLevelActivity.this);
            }

            @Override
            public void onAdFailed(String message) {
                LogUtils.log(message);
            }

            // Reward callbacks do nothing for the feed ad.
            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onStimulateSuccess() {
            }
        });
        flowAdWorker.load();
    }

    /**
     * 开启按钮的放大动画效果
     */
    private void showBtnTipAnim() {
        // Loads the scale animation with the application context and runs it linearly on the red
        // packet view.
        Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_sign_btn_tip_scale);
        if (scaleAnim != null) {
            scaleAnim.setInterpolator(new LinearInterpolator());
            mRedPacketIv.startAnimation(scaleAnim);
        }
    }

    /**
     * 开启关闭按钮的动画效果
     */
    private void showCloseBtn() {
        // Posted until the view is attached; the button is visible at once but fades from
        // transparent to opaque over 6000 ms.
        closeBtn.post(() -> {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(6000);
            closeBtn.setAnimation(alphaAnimation);
            closeBtn.setVisibility(View.VISIBLE);
            alphaAnimation.start();
        });
    }

    @Override
    protected ActivitySignInHighLevelBinding getBinding(@NonNull LayoutInflater inflater) {
        // Supplies the view binding that AbstractActivity inflates for this screen.
        return ActivitySignInHighLevelBinding.inflate(inflater);
    }
}

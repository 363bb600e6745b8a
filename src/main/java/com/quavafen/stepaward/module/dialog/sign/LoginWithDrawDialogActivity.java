/*
 * Shows a full-screen prompt that offers a WeChat login in a withdraw context. initView wires the
 * close and red packet views, starts their animations and records an exposure event, while
 * initData loads a feed ad into the ad container and creates the LoginPresenter with this activity
 * as its callback. Tapping the red packet view checks that WeChat is installed, fetches the WeChat
 * profile through the Umeng share API and hands its fields to the presenter. The presenter then
 * reports through loginSuccess or loginFail, and success stores a flag, opens the next route with
 * enter forwarded and finishes. The injected enter value tags every analytics event.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.router.ProviderRouter;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.databinding.ActivityLoginWithdrawBinding;
import com.quavafen.stepaward.module.login.LoginPresenter;
import com.quavafen.stepaward.module.login.SelectDeviceBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.LogUtils;
import com.obraren.tool.utils.PreferenceUtils;

import java.util.Map;

import unnamed.AnalyticsEvents;
import unnamed.LoginCallback;
import unnamed.ToastHelper;

@Route(path = "/main/Dialog/LoginWithDrawDialogActivity")
public class LoginWithDrawDialogActivity extends AbstractActivity<ActivityLoginWithdrawBinding>
        implements View.OnClickListener, LoginCallback {

    /**
     * Text shown in the withdraw label by initView.
     */
    public static final String WITHDRAW_MONEY = StringDecoder.decodeValue("");

    /**
     * Set from the launching intent by the generated ARouter injector; passed to every analytics
     * call and forwarded as an extra on the route opened after login.
     */
    @Autowired
    public String enter;

    private TextView mRedPacketTv;
    private FrameLayout mAdContainerLayout;
    private ImageView mCloseIv;
    /**
     * Receives the WeChat profile in onComplete and reports the result back through the
     * LoginCallback methods below.
     */
    private LoginPresenter loginPresenter;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Reads mAdContainerLayout, which only initView assigns, so the ad container must already
        // be looked up when this runs.
        showFlowAd();

        // The WeChat completion callback calls into this presenter, so it has to exist before any
        // authorization can finish.
        loginPresenter = new LoginPresenter(this, this);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        TextView withdrawTv = findViewById(R.id.tv_withdraw);
        mCloseIv = findViewById(R.id.close_btn);
        mRedPacketTv = findViewById(R.id.tv_red_packet);
        mAdContainerLayout = findViewById(R.id.ad_container);

        withdrawTv.setText(WITHDRAW_MONEY);

        mCloseIv.setOnClickListener(this);
        mRedPacketTv.setOnClickListener(this);

        // Both animations run on views found above, so they must follow the findViewById calls.
        showCloseBtn();
        showBtnTipAnim();
        AnalyticsEvents.trackWithdrawWindow(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""), enter, "");
    }


    /**
     * 开启关闭按钮的动画效果
     */
    private void showCloseBtn() {
        // Posting defers the fade until the view is attached. The button becomes visible at once
        // but fades from fully transparent to opaque over 6000 ms, so it is hard to see during the
        // first seconds.
        mCloseIv.post(() -> {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(6000);
            // setAttachesAnimation binds the animation to the view, and start then begins it from
            // the first frame.
            mCloseIv.setAnimation(alphaAnimation);
            mCloseIv.setVisibility(View.VISIBLE);
            alphaAnimation.start();
        });
    }

    /**
     * 开启按钮的呼吸效果
     */
    private void showBtnTipAnim() {
        // Replaces the resource's interpolator with a linear one so the pulse scales at a constant
        // rate.
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.anim_sign_btn_tip_scale);
        if (scaleAnim != null) {
            scaleAnim.setInterpolator(new LinearInterpolator());
            mRedPacketTv.startAnimation(scaleAnim);
        }
    }

    /**
     *  显示信息流广告
     */
    private void showFlowAd() {
        SceneAdRequest request = new SceneAdRequest(StringDecoder.decodeValue(""));
        AdWorkerParams params = new AdWorkerParams();
        // The feed ad renders into this container, which is made visible only after the ad has
        // loaded.
        params.setBannerContainer(mAdContainerLayout);
        final AdWorker flowAdWorker = new AdWorker(this, request, params);
        flowAdWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {

                mAdContainerLayout.setVisibility(View.VISIBLE);
                flowAdWorker.show(LoginWithDrawDialogActivity.this);
            }

            @Override
            public void onAdFailed(String message) {
                // Failure is only logged; the container keeps whatever visibility it had.
                LogUtils.log(message);
            }
        });
        flowAdWorker.load();
    }

    /**
     * 自动登录微信
     */
    private void autoLoginWeChat() {
        // Without WeChat installed, a toast is shown and no authorization is started.
        if (!UMShareAPI.get(this)
                .isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastHelper.makeToast(this, getString(R.string.toast_platform_not_install),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // getPlatformInfo authorizes with WeChat and returns the user's profile as a key/value map
        // in onComplete.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Logs the whole profile map.
                Logger.d(map.toString());
                // Each field is read by key; a missing key yields null, which is passed on to the
                // presenter unchanged.
                String userId = map.get(StringDecoder.decodeValue(""));
                String unionId = map.get(StringDecoder.decodeValue(""));
                String userName = map.get(StringDecoder.decodeValue(""));
                String userIconUrl = map.get(StringDecoder.decodeValue(""));
                String sex = map.get(StringDecoder.decodeValue(""));
                // Argument order differs from read order: union id first, then user id, icon URL,
                // name and sex.
                loginPresenter.loginWithWeChat(unionId, userId, userIconUrl, userName, sex);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastHelper.makeToast(LoginWithDrawDialogActivity.this,
                        getString(R.string.toast_wechat_authorization_fail),
                        Toast.LENGTH_SHORT).show();
            }

            // A cancelled authorization does nothing, and the dialog stays open.
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    @Override
    public void loginFail(String msg) {
        // The presenter's message is ignored, and a fixed toast is shown instead.
        ToastHelper.makeToast(this, StringDecoder.decodeValue(""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess() {
        // Stores a boolean preference, then opens the next route carrying enter, then closes this
        // prompt.
        PreferenceUtils.putBoolean(StringDecoder.decodeValue(""), true);
        ProviderRouter
                .build(StringDecoder.decodeValue(""))
                .withString(StringDecoder.decodeValue(""), enter)
                .navigation();

        finish();
    }

    /**
     * Multi-device selection is not handled here; the call is ignored.
     */
    @Override
    public void exitManyUser(SelectDeviceBean selectDeviceBean) {
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the red packet and close views have listeners
        // set in initView.
        switch (v.getId()) {
            // 点击微信登录
            case R.id.tv_red_packet:
                autoLoginWeChat();
                // Recorded right after the login attempt starts, so it fires even when WeChat is
                // missing and the attempt stopped early.
                AnalyticsEvents.trackWithdrawWindow(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""), enter, "");
                break;

            // 关闭的时候
            case R.id.close_btn:
                // The close event is recorded before finish so it is sent while the activity is
                // still alive.
                AnalyticsEvents.trackWithdrawWindow(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""), enter, "");
                finish();
                break;
            default:
                break;
        }
        // Reports every click to the Sensors Data auto-track helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected ActivityLoginWithdrawBinding getBinding(@NonNull LayoutInflater inflater) {
        // Supplies the view binding that AbstractActivity inflates for this screen.
        return ActivityLoginWithdrawBinding.inflate(inflater);
    }
}

/*
 * Runs a withdrawal screen that is gated by a rewarded ad. initView wires the close and red-packet
 * views, starts their animations and reports that the window was shown. initData starts loading
 * the ad so it can be ready by the time the user taps. A red-packet tap shows the ad if it has
 * loaded, and the ad's reward callback starts a two-step chain: fetch a server timestamp, then
 * sign it into a withdrawal request. Success posts a bus event and opens WithDrawProcessDialog
 * with the same enter value, while the close button reports and finishes.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.databinding.LayoutWithdrawRedPacketBinding;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.core.bus.LiveDataBus;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.utils.LogUtils;

import unnamed.TimeStampApi;
import unnamed.AnalyticsEvents;
import unnamed.ToastHelper;

@Route(path = "/main/Dialog/WithDrawRedPacketDialog")
public class WithDrawRedPacketDialog extends AbstractActivity<LayoutWithdrawRedPacketBinding> implements View.OnClickListener {

    /**
     * Text that initView writes into tv_withdraw; being static, it is decoded once when the class
     * loads.
     */
    public static final String WITHDRAW_MONEY = StringDecoder.decodeValue("");
    private TextView mRedPacketTv;
    private ImageView mCloseIv;
    private AdWorker mAdWorker;
    /**
     * Set only by onAdLoaded and never cleared, so showAd either plays the ad or shows
     * red_packet_tip while loading is still pending or has failed.
     */
    private boolean mIsLoaded;
    /**
     * Sent as the withdrawal type parameter in every request that doWithDraw makes.
     */
    private static final int TYPE_WITH_DRAW_WE_CHEAT = 0; //我要提现.
    /**
     * Filled from the launch Intent by the generated injector. It is forwarded to every analytics
     * call and to WithDrawProcessDialog.show, and it is null when the extra was not supplied.
     */
    @Autowired
    public String enter;//进入途径.

    /**
     * Signs a decoded prefix joined to the server time and posts it together with the withdrawal
     * type. On success a bus event goes out and the progress dialog opens; on failure the server's
     * message is toasted and nothing else changes.
     */
    private void doWithDraw(Long timeMs) {
        String unique = SceneAdSdk.signRequestBody(StringDecoder.decodeValue("") + timeMs);

        NetworkInitializer
                .request(AccountManager.getApiUrl(StringDecoder.decodeValue("")))
                .addParam(StringDecoder.decodeValue(""), unique)
                .addParam(StringDecoder.decodeValue(""), TYPE_WITH_DRAW_WE_CHEAT)
                .enqueue(new IResponse<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        LiveDataBus.postEvent(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
                        WithDrawProcessDialog withDrawProcessDialog = new WithDrawProcessDialog(WithDrawRedPacketDialog.this);
                        withDrawProcessDialog.show(enter);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastHelper.makeToast(WithDrawRedPacketDialog.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * First step after the reward finishes. Only a successful timestamp reply reaches doWithDraw;
     * a failure is logged and toasted, with no retry.
     */
    private void getTimeStamp() {
        TimeStampApi.requestAppBaseTimeStamp(new IResponse<Long>() {
            @Override
            public void onFailure(String code, String message) {
                LogUtils.logError(message);
                ToastHelper.makeToast(WithDrawRedPacketDialog.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Long data) {
                doWithDraw(data);
            }
        });
    }

    @Override
    protected LayoutWithdrawRedPacketBinding getBinding(@NonNull LayoutInflater inflater) {
        return LayoutWithdrawRedPacketBinding.inflate(inflater);
    }

        @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Loading starts here rather than on tap, so mIsLoaded can already be true when the red packet
     * is pressed.
     */
    @Override
    protected void initData() {
        loadAd();
    }

    /**
     * Creates one AdWorker per screen. onRewardFinish is the only path into the withdrawal chain,
     * and onAdFailed toasts red_packet_tip while leaving mIsLoaded false, so later taps toast
     * again.
     */
    private void loadAd() {
        SceneAdRequest request = new SceneAdRequest(StringDecoder.decodeValue(""));
        mAdWorker = new AdWorker(WithDrawRedPacketDialog.this, request);
        mAdWorker.setAdListener(new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                mIsLoaded = true;
            }

            @Override
            public void onAdFailed(String errMsg) {
                ToastHelper.makeToast(WithDrawRedPacketDialog.this, getString(R.string.red_packet_tip), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardFinish() {
                getTimeStamp();
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onStimulateSuccess() {

            }
        });
        mAdWorker.load();
    }

    private void showAd() {
        if (mIsLoaded) {
            mAdWorker.show(this);
        } else {
            ToastHelper.makeToast(this, getString(R.string.red_packet_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The views must be bound before showCloseBtn and showBtnTipAnim run, since both of those read
     * the fields assigned here.
     */
    @Override
    protected void initView() {
        TextView withdrawTv = findViewById(R.id.tv_withdraw);
        mCloseIv = findViewById(R.id.close_btn);
        mRedPacketTv = findViewById(R.id.tv_red_packet);
        withdrawTv.setText(WITHDRAW_MONEY);
        mCloseIv.setOnClickListener(this);
        mRedPacketTv.setOnClickListener(this);

        showCloseBtn();
        showBtnTipAnim();

        AnalyticsEvents.trackWithdrawWindow(
                StringDecoder.decodeValue(""),
                StringDecoder.decodeValue(""),
                enter,
                ""
        );
    }

    private void showCloseBtn() {
        // Posting defers the fade until the view is attached. The close button then fades in from
        // alpha 0 to 1 over 6000 ms instead of appearing at once.
        mCloseIv.post(() -> {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(6000);
            mCloseIv.setAnimation(animation);
            mCloseIv.setVisibility(View.VISIBLE);
            animation.start();
        });
    }

    private void showBtnTipAnim() {
        Animation breathAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_sign_btn_tip_scale);
        if (breathAnimation != null) {
            breathAnimation.setInterpolator(new LinearInterpolator());
            mRedPacketTv.startAnimation(breathAnimation);
        }
    }

    /**
     * The red packet both tries to show the ad and reports the tap, while the close button reports
     * and finishes. trackViewOnClick runs after either branch, and also for taps on views with any
     * other id.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_red_packet) {
            showAd();
            AnalyticsEvents.trackWithdrawWindow(
                    StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""),
                    enter, ""
            );
        } else if (v.getId() == R.id.close_btn) {
            AnalyticsEvents.trackWithdrawWindow(
                    StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""),
                    enter, ""
            );
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

/*
 * Shows a non-cancelable dialog with a reward amount, a confirm button, an agreement line holding
 * three tappable links, and a banner ad. onCreate loads the banner and a rewarded ad. The confirm
 * button shows the rewarded ad only after it has loaded, and otherwise shows a toast. When that ad
 * closes, a RewardEvent carrying the reward text is posted on the default EventBus half a second
 * later and the dialog dismisses. If the rewarded ad fails to load or show, the dialog becomes
 * cancelable so the user can leave with the back key.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.router.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.network.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsEvents;
import unnamed.WebUrls;

public class NewUserRewardDialog extends Dialog {

    /**
     * Inflated once in the constructor; its handler also runs the delayed dismiss after the
     * rewarded ad closes.
     */
    private final View mContentView;
    private AdWorker mRewardAdWorker;
    private AdWorkerParams mBannerParams;
    private AdWorker mBannerAdWorker;
    /**
     * Shown in rmb_num and sent as the extra value of the reward event.
     */
    private String mRewardText;
    /**
     * Set only by the rewarded ad's onAdLoaded; gates the confirm button.
     */
    private boolean mAdLoaded;
    private Activity mActivity;
    private TextView mAgreementText;

    public NewUserRewardDialog(Activity activity, String rewardText) {
        super(activity, R.style.common_dialog_with_dim);
        // Must run before setContentView, which the constructor calls last. Both cancel flags
        // start off so that only the ad flow closes the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mActivity = activity;
        mRewardText = rewardText;
        mContentView = LayoutInflater.from(activity).inflate(R.layout.new_user_dialog_layout2, null, false);

        TextView rmbNumTv = mContentView.findViewById(R.id.rmb_num);
        rmbNumTv.setText(rewardText);
        mAgreementText = mContentView.findViewById(R.id.user_agreement);

        mContentView.findViewById(R.id.bottom_btn).setOnClickListener(this::onConfirmClick);
        setupAgreementText();

        // Banner params are prepared here, but the banner worker is only created in onCreate.
        FrameLayout container = mContentView.findViewById(R.id.ad_content_layout);
        //广告请求参数设置
        mBannerParams = new AdWorkerParams();
        mBannerParams.setBannerContainer(container);
        setContentView(mContentView);
    }

    /**
     * Turns the combined agreement text into three links. Each link string has to occur in the
     * full text, since indexOf finds its first occurrence and the span runs for the string's
     * length. For example, the full text "Read X and Y" with the link "X" gives start 5 and end 6.
     */
    private void setupAgreementText() {
        String privacyContent = StringDecoder.decodeValue("");
        String agreementStr = StringDecoder.decodeValue("");
        String protocolStr = StringDecoder.decodeValue("");
        String serviceStr = StringDecoder.decodeValue("");

        SpannableStringBuilder builder = new SpannableStringBuilder(privacyContent);

        int iofAgreement = privacyContent.indexOf(agreementStr);
        int iofProtocol = privacyContent.indexOf(protocolStr);
        int iofService = privacyContent.indexOf(serviceStr);
        int spanAgreementEnd = iofAgreement + agreementStr.length();
        int spanProtocolEnd = iofProtocol + protocolStr.length();
        int spanServiceEnd = iofService + serviceStr.length();

        // INCLUSIVE_EXCLUSIVE means text inserted at a span's start joins it, while text inserted
        // at its end does not.
        builder.setSpan(new AgreementLinkSpan(), iofAgreement,
                spanAgreementEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new PrivacyLinkSpan(), iofProtocol,
                spanProtocolEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ServiceLinkSpan(), iofService,
                spanServiceEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mAgreementText.setText(builder);
        // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight hides
        // the tint on a tapped link.
        mAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementText.setHighlightColor(Color.TRANSPARENT);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        AnalyticsEvents.trackAppClick(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        // Before the rewarded ad loads, or after it failed, the tap only shows a toast; the click
        // is still tracked on both paths.
        if (!mAdLoaded) {
            Toast.makeText(getContext(), StringDecoder.decodeValue(""), Toast.LENGTH_SHORT).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (mRewardAdWorker != null) {
            mRewardAdWorker.show(mActivity);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds a RewardEvent with a source and a JSON extra holding the reward text. If put throws
     * JSONException, it is printed and no event is posted.
     */
    private void postRewardEvent() {
        try {
            RewardEvent rewardEvent = new RewardEvent();
            rewardEvent.setSource(StringDecoder.decodeValue(""));   // 奖励来源
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decodeValue(""), mRewardText);
            rewardEvent.setExtra(extra);
            EventBus.getDefault().post(rewardEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadRewardAd() {
        mRewardAdWorker = new AdWorker(mActivity, new SceneAdRequest(StringDecoder.decodeValue("")), null, new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                if (mContentView != null) {
                    // Waits 500 ms after the ad closes, then posts the reward event and dismisses
                    // on the main thread through the content view.
                    mContentView.postDelayed(() -> {
                        postRewardEvent();
                        dismiss();
                    }, 500L);
                }
            }

            @Override
            public void onAdLoaded() {
                mAdLoaded = true;
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailed(String msg) {
                // A failed load leaves mAdLoaded false, so confirm keeps showing the toast. Making
                // the dialog cancelable lets the back key close it, while outside touches still do
                // not.
                setCancelable(true);
            }

            @Override
            public void onAdShowFailed() {
                // The same way out when a loaded ad cannot be shown.
                setCancelable(true);
            }

            @Override
            public void onVideoFinish() {
            }
        });
        mRewardAdWorker.load();
    }

    private void loadBannerAd() {
        mBannerAdWorker = new AdWorker(mActivity, new SceneAdRequest(StringDecoder.decodeValue("")), mBannerParams, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // The banner shows itself in ad_content_layout as soon as it loads; the other
                // callbacks do nothing.
                mBannerAdWorker.show(mActivity);
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdShowFailed() {
            }

        });
        mBannerAdWorker.load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads start loading when the dialog is created, not in the constructor.
        loadBannerAd();
        loadRewardAd();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only the banner is released here; nulling it lets a second onStop skip it.
        if (mBannerAdWorker != null) {
            mBannerAdWorker.destroy();
            mBannerAdWorker = null;
        }
    }

    /**
     * Opens the user agreement page by routing with a title and the agreement URL.
     */
    private class AgreementLinkSpan extends ClickableSpan {

        @SensorsDataInstrumented
        @Override
        public void onClick(@androidx.annotation.NonNull View view) {
            String url = WebUrls.agreementUrl;
            ProviderRouter.build(StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), url)
                    .navigation();


            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
            // super applies the standard link style; the next two lines drop the underline and
            // replace the color with a parsed one.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decodeValue("")));
        }
    }

    /**
     * Opens the privacy policy page the same way, with the policy URL and the same link styling.
     */
    private class PrivacyLinkSpan extends ClickableSpan {

        @SensorsDataInstrumented
        @Override
        public void onClick(@androidx.annotation.NonNull View view) {
            String url = WebUrls.policyUrl;
            ProviderRouter.build(StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), url)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decodeValue("")));
        }
    }

    private class ServiceLinkSpan extends ClickableSpan {

        @SensorsDataInstrumented
        @Override
        public void onClick(@androidx.annotation.NonNull View view) {
            // Unlike the other two links, the product URL passes through AccountManager.buildUrl
            // before routing.
            String url = AccountManager.buildUrl(WebUrls.productUrl3);
            ProviderRouter.build(StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), url)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decodeValue("")));
        }
    }
}

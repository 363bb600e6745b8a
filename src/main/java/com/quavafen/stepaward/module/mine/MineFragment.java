/*
 * Drives the user's account page: it shows the coin balance and its cash value, a row of
 * withdrawal tiers, a guided-withdraw card with a per-second countdown, activity entries, a
 * withdraw-failure marquee, and banner and interstitial ads. Data is refreshed from onResume, from
 * the withdraw observer and from visibility changes, all through requestData. The presenter
 * answers through updateUserInfo and updateWithdrawConfig, which rebuild the views. Both store the
 * latest userInfo and mWithdrawConfig, which the click handlers read later. initView must run
 * before initListeners, because the listeners use the views it looks up.
 */
package com.quavafen.stepaward.module.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.router.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.view.CommonDialog;
import com.quavafen.stepaward.business.ab.CommonABTestManager;
import com.quavafen.stepaward.business.event.WithdrawStateEvent;
import com.quavafen.stepaward.business.event.WithdrawRequestEvent;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.bean.account.JbbWithdrawAbInfo;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.withdraw.WithdrawExceedDialog;
import com.quavafen.stepaward.module.main.dialog.GoldPigAwardDialog;
import com.quavafen.stepaward.module.mine.view.ActivityEntranceConfigView;
import com.quavafen.stepaward.module.mine.view.MarqueeTextView;
import com.quavafen.stepaward.module.mine.view.MineView;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.support.functions.jindou_pendant.view.JindouFloatView;
import com.obraren.sceneadsdk.support.views.ticker.TickerView;
import com.obraren.tool.core.bus.LiveDataBus;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import unnamed.SignNavigator;
import unnamed.ToastUtils;
import unnamed.PhoneUtils;
import unnamed.MineCacheModel;
import unnamed.ComplaintDialog;
import unnamed.WebViewLauncher;
import unnamed.AnalyticsEvents;
import unnamed.WebUrls;
import unnamed.CoinChangeDialog;
import unnamed.MinePresenter;

/**
 * Acts as the presenter's MineView, so network results and dialogs requested by the presenter come
 * back through the overridden callbacks below.
 */
public class MineFragment extends BaseSimpleFragment<MinePresenter>
        implements MineView {
    /**
     * Both groups are compared with the AB group of the withdraw info. GROUP_B turns on the group
     * title and content in the guide card. During a countdown, any non-empty group other than
     * GROUP_A gets a toast on tap.
     */
    public static final String GROUP_A = StringDecoder.decodeValue("");
    public static final String GROUP_B = StringDecoder.decodeValue("");
    /**
     * Becomes true inside getContentViewId and false in onDestroy. setUserVisibleHint only
     * refreshes and loads ads while it is true.
     */
    boolean isViewCreated = false;
    LottieAnimationView guideFinger;
    /**
     * Holds the remaining countdown in milliseconds plus BASE_TIME. Each timer tick lowers it by
     * 1000.
     */
    private long mCountDownMillis;
    /**
     * At most one countdown timer exists at a time. It is nulled whenever it is cancelled, and a
     * tick that finds it null does nothing.
     */
    private Timer mWithdrawTimer;
    private View mStatusBar;
    /**
     * 金豆回收悬浮窗
     */
    private JindouFloatView jindouFloatView;
    /**
     * The banner ad worker and its params are created lazily once in loadAd and reused on every
     * later load.
     */
    private AdWorker mAdWorker;
    private AdWorkerParams params;
    /**
     * Created on first use in handleMyViewInterstitial. It keeps the show count and interval that
     * decide when the interstitial appears.
     */
    private MineCacheModel mCacheModel;
    private RelativeLayout mm_view;
    private LinearLayout llWithdrawContent;
    /**
     * 显示的现金
     */
    private TextView tvTransferMoney;
    private TextView tvGoSign;
    /**
     * 新人提现提示
     */
    private TextView tvNewUserSignTips;
    private RelativeLayout rlNewUserWithdrawTips;
    private TickerView tvCoin;
    private FrameLayout flAdContainer;
    private ImageView ivGoldPigAward;
    /**
     * Holds the last coin value written to tvCoin. updateUserInfo compares new balances against it
     * to size the gain dialog.
     */
    private int oldCoin = 0;
    private ImageView ivRedPackage;
    private LinearLayout llRedPackageBox;
    private ActivityEntranceConfigView activityEntranceConfigView;
    private TextView tvEnterInviteCode;
    /**
     * True until the first updateUserInfo call. That first call sets the coin text directly and
     * never opens the gain dialog.
     */
    private boolean isFirstLoadData = true;
    private RelativeLayout rlGuideWithdraw;
    private TextView tvGuideWithdrawContent;
    private TextView tvGuideWithdrawProgressContent;
    private ProgressBar progressBarGuideWithdraw;
    private LinearLayout llGuideWithdrawBtn;
    private TextView tvGuideWithdrawBtnContent;
    private TextView tvGuideWithdrawBtnCountDown;
    private TextView tvGuideWithdrawTitleGroup;
    private TextView tvGuideWithdrawTitle;
    private TextView tvGuideWithdrawContentGroup;
    private LinearLayout llProgressGuideWithdraw;
    private MarqueeTextView tvMarquee;
    /**
     * Holds the latest config from updateWithdrawConfig, and stays null until then. The withdraw
     * button reads it at click time.
     */
    private WithdrawConfig mWithdrawConfig;
    private LinearLayout llWithdrawComplaint;
    /**
     * Holds the user info from the last updateUserInfo call. While it is null, tier clicks show a
     * toast and the complaint row does nothing.
     */
    private UserInfo userInfo;
    /**
     * Re-runs onResume, which calls requestData again. It is registered on the bus when a
     * withdrawal is started from the guide button.
     */
    private final Observer<String> mWithdrawObserver = new Observer<String>() {
        @Override
        public void onChanged(String o) {
            onResume();
        }
    };

    /**
     * 处理我的积分tab页面插屏广告
     */
    private void handleMyViewInterstitial() {
        // Decides whether to show the interstitial. If the cache model declines, it only records a
        // view. A count of zero or less loads at once. Otherwise it shows only on a positive count
        // that is a multiple of the interval, e.g. count 6 with interval 3 shows, while count 7
        // does not.
        if (mCacheModel == null) {
            mCacheModel = new MineCacheModel(MineFragment.this.getContext());
        }
        boolean isShould = mCacheModel.shouldShowAd();
        Log.i(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + isShould);
        if (!isShould) {
            mCacheModel.recordShown();
            return;
        }
        // With no recorded count, the interstitial loads straight away into mm_view and shows
        // itself from onAdLoaded.
        if (mCacheModel.getCount() <= 0) {
            Log.i(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(mm_view);
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decodeValue(""));
            AdWorker worker = new AdWorker(getActivity(), request, params);
            worker.load();

            SimpleAdListener listener = new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    if (worker != null) {
                        worker.show(getActivity());
                    }
                }
            };
            worker.setAdListener(listener);
        } else {
            int count = mCacheModel.getCount();
            int interval = mCacheModel.getInterval();
            // An interval of zero returns before the modulo below, which would otherwise throw
            // ArithmeticException. That path also skips recordShown.
            if (interval == 0) {
                return;
            }
            Log.i(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + count + StringDecoder.decodeValue("") + interval);
            if (count % interval == 0 && count > 0) {
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(mm_view);
                SceneAdRequest request = new SceneAdRequest(StringDecoder.decodeValue(""));
                AdWorker worker = new AdWorker(getActivity(), request, params);
                worker.load();

                SimpleAdListener listener = new SimpleAdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (worker != null) {
                            worker.show(getActivity());
                        }
                    }
                };
                worker.setAdListener(listener);
            }
        }
        // Reached by every path except the interval-zero return, so the count advances once per
        // evaluation.
        mCacheModel.recordShown();
    }

    /**
     * Equals 57,600,000 ms. It is added to the countdown before it is formatted as a Date and
     * subtracted back when testing whether any time remains.
     */
    private static final long BASE_TIME = 16 * 60 * 60 * 1000;

    /**
     * Builds the guide-withdraw card. With no AB info it hides the card and posts state 2.
     * Otherwise it hides every optional part, then picks one of three states. A zero countdown
     * without permission gives a full, half-faded bar and state 2. A zero countdown with
     * permission plays the finger animation and posts state 1. A running countdown posts state 1
     * and starts the timer.
     */
    private void initJbbWithdrawAb(WithdrawConfig data) {
        // Stops any running finger animation first, so only the zero-countdown, can-withdraw
        // branch ends with it playing.
        stopAnim();
        if (rlGuideWithdraw == null) {
            return;
        }

        if (data == null || data.getJbbWithdrawAb() == null) {
            rlGuideWithdraw.setVisibility(View.GONE);
            EventBus.getDefault().post(new WithdrawStateEvent(2));
        } else {
            rlGuideWithdraw.setVisibility(View.VISIBLE);
            if (tvGuideWithdrawBtnCountDown == null
                    || tvGuideWithdrawTitle == null || tvGuideWithdrawContent == null
                    || tvGuideWithdrawProgressContent == null || llProgressGuideWithdraw == null
                    || tvGuideWithdrawTitleGroup == null || tvGuideWithdrawContentGroup == null) {
                return;
            }
            // Resets the optional parts to GONE and the button to full alpha, so a state left from
            // an earlier config does not carry over.
            tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
            tvGuideWithdrawTitle.setVisibility(View.GONE);
            tvGuideWithdrawContent.setVisibility(View.GONE);
            tvGuideWithdrawProgressContent.setVisibility(View.GONE);
            llProgressGuideWithdraw.setVisibility(View.GONE);
            tvGuideWithdrawTitleGroup.setVisibility(View.GONE);
            tvGuideWithdrawContentGroup.setVisibility(View.GONE);
            llGuideWithdrawBtn.setAlpha(1f);

            JbbWithdrawAbInfo jbbWithdrawAb = data.getJbbWithdrawAb();

            // Money that is zero or negative is shown as 0. It is used only by the fallback text
            // for group B.
            float showMoney = 0;
            if (jbbWithdrawAb.getMoney() > 0.0f) {
                showMoney = jbbWithdrawAb.getMoney();
            }

            String group = jbbWithdrawAb.getGroup();
            if (GROUP_B.equals(group)) {
                tvGuideWithdrawTitleGroup.setVisibility(View.VISIBLE);
                tvGuideWithdrawContentGroup.setVisibility(View.VISIBLE);
                // If the server content is empty, the text is formatted from showMoney instead.
                tvGuideWithdrawContentGroup.setText(TextUtils.isEmpty(jbbWithdrawAb.getContent()) ?
                        String.format(StringDecoder.decodeValue(""), showMoney) : jbbWithdrawAb.getContent());
            }

            tvGuideWithdrawBtnContent.setText(jbbWithdrawAb.getButtonText());

            JbbWithdrawAbInfo jbbWithdrawAbInfo = data.getJbbWithdrawAb();
            if (jbbWithdrawAbInfo.getCountDownSecs() == 0) {
                tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
                if (!jbbWithdrawAbInfo.isCanWithdraw()) {
                    progressBarGuideWithdraw.setProgress(100);
                    llGuideWithdrawBtn.setAlpha(0.5f);
                    tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
                    EventBus.getDefault().post(new WithdrawStateEvent(2));
                } else {
                    playAnim();
                    EventBus.getDefault().post(new WithdrawStateEvent(1, data));
                }
            } else {
                // Tracks progress and posts state 1 carrying the config before the countdown label
                // is shown and the timer starts.
                AnalyticsEvents.trackWithdrawProgress(StringDecoder.decodeValue(""), GuideRewardUtils.getProgressCount());
                EventBus.getDefault().post(new WithdrawStateEvent(1, data));
                tvGuideWithdrawBtnCountDown.setVisibility(View.VISIBLE);

                startWithdrawCountDown(jbbWithdrawAbInfo.getCountDownSecs());
            }
        }
    }

    /**
     * Wires the click handlers. Several of them read fields that initView fills and values the
     * presenter delivers later.
     */
    private void initListeners(View view) {
        tvGoSign.setOnClickListener(v -> {
            // The destination depends on the button's current label. If it matches
            // mine_sign_tips_new it uses the router; otherwise it opens the sign page.
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                ProviderRouter.build(StringDecoder.decodeValue("")).withString(StringDecoder.decodeValue(""), StringDecoder.decodeValue("")).navigation();
            } else {
                SignNavigator.openSign(MineFragment.this.getContext(), StringDecoder.decodeValue(""));
            }
            AnalyticsEvents.trackAppClick(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 新人签到提示
        view.findViewById(R.id.tv_new_user_sign).setOnClickListener((v) -> {
            // Uses the label of tvGoSign, not its own text, so both views always lead to the same
            // place.
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                ProviderRouter.build(StringDecoder.decodeValue("")).withString(StringDecoder.decodeValue(""), StringDecoder.decodeValue("")).navigation();
            } else {
                SignNavigator.openSign(MineFragment.this.getContext(), StringDecoder.decodeValue(""));
            }
            AnalyticsEvents.trackAppClick(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 设置页面
        view.findViewById(R.id.iv_setting).setOnClickListener((v) -> {
            ProviderRouter.build(StringDecoder.decodeValue("")).navigation();
            AnalyticsEvents.trackAppClick(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 收益记录
        view.findViewById(R.id.tv_withdraw_detail).setOnClickListener((v) -> {
            ProviderRouter.build(StringDecoder.decodeValue("")).navigation();
            AnalyticsEvents.trackAppClick(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //提现问题
        view.findViewById(R.id.iv_withdraw_problem).setOnClickListener((v) -> {
            ProviderRouter.build(StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), AccountManager.buildUrl(WebUrls.productUrl3))
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //alert dialog
        view.findViewById(R.id.ll_withdraw_complaint).setOnClickListener((v) -> {
            // The dialog text comes from the stored user info. Before the first user response, the
            // tap is only tracked.
            if (userInfo != null) {
                new ComplaintDialog.Builder(getContext())
                        .setTitle(userInfo.getPopUpTitle())
                        .setMessage(userInfo.getPopUpContent())
                        .create().show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //立即提现
        llGuideWithdrawBtn.setOnClickListener((v) -> {
            // Progress is tracked on every tap, even when there is no config and the handler
            // returns early.
            AnalyticsEvents.trackWithdrawProgress(StringDecoder.decodeValue(""), GuideRewardUtils.getProgressCount());
            if (mWithdrawConfig == null || mWithdrawConfig.getJbbWithdrawAb() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            JbbWithdrawAbInfo jbbWithdrawAb = mWithdrawConfig.getJbbWithdrawAb();
            // Once the countdown is done and withdrawal is allowed, a stored preference flag picks
            // which route to open. The observer is then attached with this fragment as owner, so
            // the bus event triggers a refresh.
            if (jbbWithdrawAb.getCountDownSecs() == 0) {
                if (jbbWithdrawAb.isCanWithdraw()) {
                    boolean isFreshMan = PreferenceUtils.getBoolean(StringDecoder.decodeValue(""));
                    if (isFreshMan) {
                        ProviderRouter.build(StringDecoder.decodeValue("")).withString(StringDecoder.decodeValue(""),StringDecoder.decodeValue("")).navigation();
                    } else {
                        ProviderRouter.build(StringDecoder.decodeValue("")).withString(StringDecoder.decodeValue(""), StringDecoder.decodeValue("")).navigation();
                    }
                    LiveDataBus.observe(StringDecoder.decodeValue(""), this, mWithdrawObserver);
                }
            } else {
                // During a countdown, a toast is shown only for a non-empty group other than
                // GROUP_A. The request event is posted for every group.
                if (!GROUP_A.equals(jbbWithdrawAb.getGroup()) && !TextUtils.isEmpty(jbbWithdrawAb.getGroup())) {
                    Toast.makeText(getContext(), StringDecoder.decodeValue(""), Toast.LENGTH_SHORT).show();
                }
                EventBus.getDefault().post(new WithdrawRequestEvent(0));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Looks up every view this fragment uses. It also attaches the gold-pig dialog, pads for the
     * status bar, sets the coin font and colours part of the new-user tip.
     */
    private void initView(View view) {

        guideFinger = view.findViewById(R.id.guide_finger);
        mm_view = view.findViewById(R.id.mm_view);
        llWithdrawContent = view.findViewById(R.id.ll_withdraw_content);
        // 显示的金币数string
        tvCoin = view.findViewById(R.id.tv_coin);
        // 显示新用户的红包提现
        rlNewUserWithdrawTips = view.findViewById(R.id.rl_new_user_withdraw_tips);
        tvGoSign = view.findViewById(R.id.tv_go_sign);
        // 显示目前金币折算的现金钱数
        tvTransferMoney = view.findViewById(R.id.tv_transfer_money);
        // 新人签到引导
        tvNewUserSignTips = view.findViewById(R.id.tv_new_user_sign_tips);
        ivRedPackage = view.findViewById(R.id.iv_red_package);
        flAdContainer = view.findViewById(R.id.fl_ad_container);
        ivGoldPigAward = view.findViewById(R.id.iv_gold_pig_award);
        ivGoldPigAward.setOnClickListener(v -> new GoldPigAwardDialog(getActivity()).show());
        llRedPackageBox = view.findViewById(R.id.ll_red_package_box);
        activityEntranceConfigView = view.findViewById(R.id.activity_entrance_config);
        //填写邀请码
        tvEnterInviteCode = view.findViewById(R.id.tv_enter_invite_code);
        //引导提现
        rlGuideWithdraw = view.findViewById(R.id.rl_guide_withdraw);
        tvGuideWithdrawContent = view.findViewById(R.id.tv_guide_withdraw_content);
        tvGuideWithdrawProgressContent = view.findViewById(R.id.tv_guide_withdraw_progress_content);
        progressBarGuideWithdraw = view.findViewById(R.id.progress_guide_withdraw);
        llGuideWithdrawBtn = view.findViewById(R.id.ll_guide_withdraw_btn);
        tvGuideWithdrawBtnContent = view.findViewById(R.id.tv_guide_withdraw_btn_content);
        tvGuideWithdrawBtnCountDown = view.findViewById(R.id.tv_guide_withdraw_btn_count_down);
        tvGuideWithdrawTitle = view.findViewById(R.id.tv_guide_withdraw_title);
        jindouFloatView = view.findViewById(R.id.fl_jindou);
        tvGuideWithdrawTitleGroup = view.findViewById(R.id.tv_guide_withdraw_title_group);
        tvGuideWithdrawContentGroup = view.findViewById(R.id.tv_guide_withdraw_content_group);
        llProgressGuideWithdraw = view.findViewById(R.id.ll_progress_guide_withdraw);
        tvMarquee = view.findViewById(R.id.tv_marquee);
        llWithdrawComplaint = view.findViewById(R.id.ll_withdraw_complaint);
        mStatusBar = view.findViewById(R.id.bar_status_bar);
        PhoneUtils.adjustStatusBar(getContext(), mStatusBar);

        // ResourcesCompat.getFont can throw when the font resource cannot be found. The exception
        // is caught, so tvCoin keeps its default typeface.
        try {
            Typeface font = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
            tvCoin.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SpannableStringBuilder styleString = new SpannableStringBuilder(StringDecoder.decodeValue(""));
        // Colours characters 6 and 7 only when the text has at least 8 characters. Shorter text
        // would make setSpan throw IndexOutOfBoundsException.
        if (styleString.length() >= 8) {
            ForegroundColorSpan  foreColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeValue("")));
            styleString.setSpan(foreColor, 6,8,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvNewUserSignTips.setText(styleString);
    }

    /**
     * Rebuilds the tier row on every config update. It returns without changes if the list is null
     * or empty, a needed view is missing, or the fragment has no context.
     */
    private void initWithdrawLayout(WithdrawConfig data) {
        List<WithdrawConfig.WithdrawListBean> allWithdrawList = data.getWithdrawList();
        if (allWithdrawList == null || allWithdrawList.size() == 0 || llWithdrawContent == null || rlNewUserWithdrawTips == null) {
            return;
        }

        if (getContext() == null) {
            return ;
        }
        // Clears the old items first, so repeated updates do not add duplicate tiers.
        llWithdrawContent.removeAllViews();
        for (int i = 0; i < allWithdrawList.size(); i++) {
            final WithdrawConfig.WithdrawListBean withdraw = allWithdrawList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_withdraw_money, llWithdrawContent, false);

            // Only the first tier loses its margins from the item layout.
            if (i == 0) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, 0);
            }

            // INVISIBLE rather than GONE keeps the badge space, so items stay aligned.
            view.findViewById(R.id.iv_subscript).setVisibility(withdraw.isShow() ? View.VISIBLE : View.INVISIBLE);
            final int index = i;
            view.setOnClickListener(v-> {
                // The new-user tip appears only when the tapped tier is flagged, the user has
                // fewer than 2 sign-ins and the item was not already selected. Otherwise it is
                // hidden.
                if (!withdraw.isShow() || userInfo == null || userInfo.getSignCount() >= 2) {
                    rlNewUserWithdrawTips.setVisibility(View.GONE);
                } else {
                    if (!v.isSelected()) {
                        rlNewUserWithdrawTips.setVisibility(View.VISIBLE);
                    }
                }
                // Clears the selection on every item before selecting the tapped one, so at most
                // one tier is selected.
                for (int childIndex = 0; childIndex < llWithdrawContent.getChildCount(); childIndex++) {
                    llWithdrawContent.getChildAt(childIndex).setSelected(false);
                }
                v.setSelected(true);
                // A flagged tier for a user with fewer than 2 sign-ins stops at the tip. Otherwise
                // enough coins opens the withdraw page with the money appended. For example, 3000
                // coins against a 5000-coin tier opens the not-enough dialog instead.
                if (userInfo != null) {
                    if (withdraw.isShow() && userInfo.getSignCount() < 2) {
                    } else if (userInfo.getCoin() >= allWithdrawList.get(index).getCoin()) {
                        WebViewLauncher.openTitledWebPage(getContext(), StringDecoder.decodeValue("") + withdraw.getMoney(), true, StringDecoder.decodeValue(""));
                    } else {
                        balanceNotEnough(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
                    }
                } else {
                    ToastUtils.showToast(getContext(), StringDecoder.decodeValue(""));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            ((TextView) view.findViewById(R.id.tv_withdraw_money)).setText("" + withdraw.getMoney());
            ((TextView) view.findViewById(R.id.tv_paid_coin)).setText(withdraw.getCoin() + StringDecoder.decodeValue(""));

            llWithdrawContent.addView(view);
        }

    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Each call loads again with the same worker. On load it removes any earlier banner from
        // the container before showing, so banners do not stack.
        if (params == null) {
            params = new AdWorkerParams();
            params.setBannerContainer(flAdContainer);
        }
        if (mAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decodeValue(""));
            mAdWorker = new AdWorker(getActivity(), request, params, new SimpleAdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onAdLoaded() {
                    if (flAdContainer != null && flAdContainer.getChildCount() > 0) {
                        // Removes children from last to first, so each index stays valid while
                        // views are removed.
                        for (int i = flAdContainer.getChildCount() - 1; i >= 0; i--) {
                            flAdContainer.removeView(flAdContainer.getChildAt(i));
                        }
                    }
                    mAdWorker.show(getActivity());
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailed(String msg) {
                }

                @Override
                public void onAdShowFailed() {
                }
            });
        }

        mAdWorker.load();
    }

    /**
     * Resumes scrolling only while the marquee is visible. updateUserInfo controls that
     * visibility.
     */
    private void onResumeView() {
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.resumeScroll();
        }
    }

    private void onStopView() {
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.pauseScroll();
        }
    }

    /**
     * Shows the finger, then sets and plays the animation from a task posted to the view. Load
     * failures are printed rather than thrown.
     */
    private void playAnim() {
        if (guideFinger != null) {
            guideFinger.setVisibility(View.VISIBLE);
            guideFinger.post(() -> {
                guideFinger.setFailureListener(Throwable::printStackTrace);
                guideFinger.setAnimation(StringDecoder.decodeValue(""));
                guideFinger.playAnimation();
            });
        }
    }

    /**
     * Sends both presenter requests. Their results arrive in updateUserInfo and
     * updateWithdrawConfig. Nothing happens while no presenter is set.
     */
    private void requestData() {
        if (mPresenter != null) {
            mPresenter.requestUserInfo();
            mPresenter.requestWithdrawConfig();
        }
    }

    /**
     * Cancels any earlier timer, so only one countdown ticks. For 90 seconds, the value starts at
     * 90,000 plus BASE_TIME. Ticks show 90s down to 1s, and the 91st tick ends the countdown.
     */
    private void startWithdrawCountDown(long countDown) {
        if (mWithdrawTimer != null) {
            mWithdrawTimer.cancel();
            mWithdrawTimer = null;
        }

        mCountDownMillis = countDown * 1000 + BASE_TIME;

        // One formatter and one Date are reused by every tick. Each tick only resets the Date's
        // time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decodeValue(""));
        Date date = new Date(mCountDownMillis);
        mWithdrawTimer = new Timer();
        // The first tick runs immediately and the next ones once a second. Each hands its work to
        // runInUIThread before touching views.
        mWithdrawTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runInUIThread(() -> updateCountDown(date, simpleDateFormat));
            }

            private void updateCountDown(Date date, SimpleDateFormat simpleDateFormat) {
                // A tick that was already queued when the timer was cancelled or replaced returns
                // here without changes.
                if (mWithdrawTimer == null) {
                    return;
                }

                date.setTime(mCountDownMillis);
                String dateStr = simpleDateFormat.format(date);

                if (mCountDownMillis - BASE_TIME > 0) {
                    if (tvGuideWithdrawBtnCountDown != null) {
                        tvGuideWithdrawBtnCountDown.setText(dateStr);
                    }
                } else {
                    // When the countdown ends, it re-requests data and stops the timer. Depending
                    // on the AB test group, it may also open another route.
                    requestData();
                    if (mWithdrawTimer != null) {
                        mWithdrawTimer.cancel();
                        mWithdrawTimer = null;
                    }

                    String group = CommonABTestManager.getTestGroup(75);
                    if (group.equalsIgnoreCase(StringDecoder.decodeValue(""))) {
                        ProviderRouter.build(StringDecoder.decodeValue("")).navigation();
                    }
                    return;
                }
                // Decreases only after the value has been shown, so the first tick shows the full
                // duration.
                mCountDownMillis -= 1000;
            }
        }, 0, 1000);
    }

    /**
     * Hides the finger after cancelling, so a card without the animation leaves no leftover
     * finger.
     */
    private void stopAnim() {
        if (guideFinger != null) {
            guideFinger.cancelAnimation();
            guideFinger.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        // Marks the view as created as a side effect of supplying the layout.
        isViewCreated = true;
        return R.layout.fragment_mine;
    }

    /**
     * 以下部分为页面交互逻辑
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListeners(view);
    }

    /**
     * Refreshes on every resume, and also whenever mWithdrawObserver fires.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();

        // 恢复公告滚动
        onResumeView();
    }

    /**
     * Holds the last visibility hint. updateUserInfo changes the coin text and oldCoin only while
     * it is true.
     */
    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes visible with a view, it refreshes data, reloads the banner,
        // resumes the marquee and evaluates the interstitial. Any other hint only pauses the
        // marquee.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isViewCreated) {
            // 刷新
            requestData();
            loadAd();

            // 恢复公告滚动
            onResumeView();

            //「我的」页加载插屏广告功能
            handleMyViewInterstitial();

        } else {
            // 暂停公告滚动
            onStopView();
        }
    }

    @Override
    public void firstInit() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void showError() {
        // Shows a fixed toast. The other empty MineView callbacks above do nothing on this page.
        ToastUtils.showToast(getContext(), StringDecoder.decodeValue(""));
    }

    @Override
    public void commonNetworkFail(String errorMsg) {
        ToastUtils.showToast(getContext(), errorMsg);
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        // Later steps assume all views exist, so a missing tvCoin or null user info drops the
        // whole update.
        if (tvCoin == null || userInfo == null) {
            return;
        }
        tvEnterInviteCode.setVisibility(userInfo.isShowInvitedCodeButton() ? View.VISIBLE : View.GONE);
        // A gain while visible, after the first load, opens the gain dialog. For example, 1200 to
        // 1500 shows 300, and the text is updated in the dialog callback. A gain while hidden
        // changes nothing, so the dialog appears on a later visible refresh.
        if (!isFirstLoadData && isVisibleToUser && userInfo.getCoin() > oldCoin) {

            new CoinChangeDialog(getContext(), "" + (userInfo.getCoin() - oldCoin), tvCoin, () -> {
                // 修改显示的金币数量
                if (tvCoin != null) {
                    tvCoin.setText("" + userInfo.getCoin());
                }

            }).show();
            oldCoin = userInfo.getCoin();
        } else {
            if (isVisibleToUser) {
                tvCoin.setText("" + userInfo.getCoin());
                oldCoin = userInfo.getCoin();
            }
        }

        // The first response sets the text and baseline even while hidden, because the branch
        // above skipped it.
        if (isFirstLoadData) {
            oldCoin = userInfo.getCoin();
            isFirstLoadData = false;
            tvCoin.setText("" + userInfo.getCoin());
        }

        this.userInfo = userInfo;
        // 显示「我的」提现的现金金额
        final float currentRMB = userInfo.getCoin() * 1.0f / 10000;
        tvTransferMoney.setText(StringDecoder.decodeValue("") + String.format(StringDecoder.decodeValue(""), currentRMB) + StringDecoder.decodeValue(""));

        /**
         * 展示下方的活动入口集合
         */
        if (userInfo.getMyViewConfigList() != null) {
            // The entry box is shown for any non-null list, including an empty one.
            llRedPackageBox.setVisibility(View.VISIBLE);
            activityEntranceConfigView.setData(userInfo.getMyViewConfigList());
        } else {
            llRedPackageBox.setVisibility(View.GONE);
        }

        // Hidden by default. It is shown with a scrolling marquee only when the failure text is
        // non-empty; otherwise scrolling is paused.
        llWithdrawComplaint.setVisibility(View.GONE);
        String withdrawContent = userInfo.getWithdrawFailureContent();
        if (!TextUtils.isEmpty(withdrawContent)) {
            llWithdrawComplaint.setVisibility(View.VISIBLE);
            tvMarquee.setText(withdrawContent);
            tvMarquee.resumeScroll();
        } else {
            tvMarquee.pauseScroll();
        }

    }

    @Override
    protected MinePresenter getPresenter() {
        // Binds a new presenter to this fragment as its view.
        return new MinePresenter(getContext(), this);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer before teardown, so no later tick updates destroyed views.
        isViewCreated = false;
        if (mWithdrawTimer != null) {
            mWithdrawTimer.cancel();
            mWithdrawTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void updateWithdrawConfig(WithdrawConfig data) {
        // Stores the config before the null check, so a null config also reaches the withdraw
        // button, which then returns early.
        runInUIThread(() -> {
            mWithdrawConfig = data;
            if (data == null || llWithdrawContent == null) {
                return;
            }
            initJbbWithdrawAb(data);
            initWithdrawLayout(data);
        });
    }

    @Override
    public void balanceNotEnough(String title, String message) {
        // The positive button dismisses the dialog, posts the same request event as a countdown
        // tap, and tracks the click.
        new CommonDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringDecoder.decodeValue(""), dialog -> {
                    dialog.dismiss();
                    EventBus.getDefault().post(new WithdrawRequestEvent(0));

                    AnalyticsEvents.trackAppClick(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
                }).build().show();
    }

    @Override
    public void withdrawExceedLimit(float showMoney, int curPosition, int totalNum) {
        String title, subTitle;
        // A positive position picks the title that includes showMoney. The dialog is given
        // totalNum minus curPosition, e.g. 5 and 2 give 3.
        if (curPosition > 0) {
            title = StringDecoder.decodeValue("")+showMoney+StringDecoder.decodeValue("");
            subTitle = StringDecoder.decodeValue("");
        } else {
            title = StringDecoder.decodeValue("");
            subTitle = StringDecoder.decodeValue("");
        }
        WithdrawExceedDialog dialog = new WithdrawExceedDialog(getContext(), title,
                subTitle, totalNum - curPosition, totalNum,
                StringDecoder.decodeValue(""), null);
        dialog.show();
    }

    @Override
    public void withdrawFail(String title, String content) {
        // Uses the same complaint dialog as the failure row, but with the title and content passed
        // in.
        new ComplaintDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(content)
                .create().show();
    }

    /**
     * 展示金豆回收
     */
    @Override
    public void showFloatJinDouView() {
        // Starts the float view with a fresh, empty ad path. It does nothing if the view is
        // missing from the layout.
        if (jindouFloatView != null) {
            SceneAdPath sceneAdPath = new SceneAdPath();
            jindouFloatView.startListener(sceneAdPath);
        }
    }
}

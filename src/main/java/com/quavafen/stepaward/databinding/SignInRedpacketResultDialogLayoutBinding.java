/*
 * Binds the sign-in red packet result dialog layout, keeping typed references to its nine required
 * child views and its FrameLayout root. Inflation and external callers both go through bind. bind
 * looks up each child by ID, stopping at the first one not found and throwing a
 * NullPointerException that names it. When every lookup succeeds it builds the instance through
 * the private constructor, and callers then read the public fields to fill in and wire up the
 * dialog. Views are found only once here, so the references stay valid only as long as this
 * inflated hierarchy is in use.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;

/**
 * 签到红包 result dialog
 */
public final class SignInRedpacketResultDialogLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, so callers can show this root in a dialog without
   * reaching into the child fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coinTxtTv;

  @NonNull
  public final LinearLayout continueBtn;

  @NonNull
  public final TextView plusTv;

  @NonNull
  public final TextView remainMoneyTv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final RelativeLayout rlRewardLayout;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvHundredYuanVideoBtn;

  /**
   * 提现额度
   */
  @NonNull
  public final TextView tvWithdrawLimit;

  private SignInRedpacketResultDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView coinTxtTv, @NonNull LinearLayout continueBtn, @NonNull TextView plusTv,
      @NonNull TextView remainMoneyTv, @NonNull TextView rewardTv,
      @NonNull RelativeLayout rlRewardLayout, @NonNull TextView tvExchange,
      @NonNull TextView tvHundredYuanVideoBtn, @NonNull TextView tvWithdrawLimit) {
    this.rootView = rootView;
    this.coinTxtTv = coinTxtTv;
    this.continueBtn = continueBtn;
    this.plusTv = plusTv;
    this.remainMoneyTv = remainMoneyTv;
    this.rewardTv = rewardTv;
    this.rlRewardLayout = rlRewardLayout;
    this.tvExchange = tvExchange;
    this.tvHundredYuanVideoBtn = tvHundredYuanVideoBtn;
    this.tvWithdrawLimit = tvWithdrawLimit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root handed to bind, the top FrameLayout of this layout, not a parent container.
    return rootView;
  }

  @NonNull
  public static SignInRedpacketResultDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout parameters until the caller
    // attaches it, such as by setting it as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInRedpacketResultDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than the parent, which
    // bind needs in order to search from the right view.
    View root = inflater.inflate(R.layout.sign_in_redpacket_result_dialog_layout, parent, false);
    // Attaching is done after inflation, and a true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInRedpacketResultDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the first missing view. For
    // example, if coin_txt_tv and continue_btn are found but plus_tv is not, the exception reports
    // plus_tv and the remaining six IDs are never checked.
    missingId: {
      id = R.id.coin_txt_tv;
      TextView coinTxtTv = (TextView) rootView.findViewById(id);
      if (coinTxtTv == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      LinearLayout continueBtn = (LinearLayout) rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.plus_tv;
      TextView plusTv = (TextView) rootView.findViewById(id);
      if (plusTv == null) {
        break missingId;
      }

      id = R.id.remain_money_tv;
      TextView remainMoneyTv = (TextView) rootView.findViewById(id);
      if (remainMoneyTv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = (TextView) rootView.findViewById(id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.rl_reward_layout;
      RelativeLayout rlRewardLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlRewardLayout == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = (TextView) rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_hundred_yuan_video_btn;
      TextView tvHundredYuanVideoBtn = (TextView) rootView.findViewById(id);
      if (tvHundredYuanVideoBtn == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_limit;
      TextView tvWithdrawLimit = (TextView) rootView.findViewById(id);
      if (tvWithdrawLimit == null) {
        break missingId;
      }

      // All nine views were found when this line runs. The root must be a FrameLayout, or the cast
      // throws a ClassCastException before any instance exists.
      return new SignInRedpacketResultDialogLayoutBinding((FrameLayout) rootView, coinTxtTv,
          continueBtn, plusTv, remainMoneyTv, rewardTv, rlRewardLayout, tvExchange,
          tvHundredYuanVideoBtn, tvWithdrawLimit);
    }
    // Looks up the resource name of the failing ID so the message names the missing view instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the layout_withdraw_process layout so callers can use
 * them without their own lookups. Both inflate overloads end in bind, which finds each required
 * child by ID. Only when all eight are present does bind build the instance through the private
 * constructor, and getRoot then returns the FrameLayout root. Callers either inflate through this
 * class or pass bind a view already inflated from that layout whose root is a FrameLayout.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;

public final class LayoutWithdrawProcessBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, while the public child fields are
   * assigned once in the constructor and never change.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout llWithdraw;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContinueTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawTip;

  private LayoutWithdrawProcessBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout llWithdraw, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvConfirm, @NonNull TextView tvContinueTip, @NonNull TextView tvTitle,
      @NonNull TextView tvWithdraw, @NonNull TextView tvWithdrawTip) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.llWithdraw = llWithdraw;
    this.rlContainer = rlContainer;
    this.tvConfirm = tvConfirm;
    this.tvContinueTip = tvContinueTip;
    this.tvTitle = tvTitle;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawTip = tvWithdrawTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same instance given to bind, so it is the inflated layout root, not any parent
    // it was added to.
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is a detached view with no parent-derived layout
    // parameters and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root itself and
    // a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_withdraw_process, parent, false);
    // Attaching is done by hand here, so passing true with a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawProcessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so on a break id holds the first missing
    // view. For example, if close_btn is found but ll_Withdraw is not, the exception names
    // ll_Withdraw and the later IDs are never checked.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ll_Withdraw;
      LinearLayout llWithdraw = (LinearLayout) rootView.findViewById(id);
      if (llWithdraw == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_continue_tip;
      TextView tvContinueTip = (TextView) rootView.findViewById(id);
      if (tvContinueTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = (TextView) rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_tip;
      TextView tvWithdrawTip = (TextView) rootView.findViewById(id);
      if (tvWithdrawTip == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast requires the passed root to be a
      // FrameLayout, otherwise a ClassCastException is thrown.
      return new LayoutWithdrawProcessBinding((FrameLayout) rootView, closeBtn, llWithdraw,
          rlContainer, tvConfirm, tvContinueTip, tvTitle, tvWithdraw, tvWithdrawTip);
    }
    // Converts the numeric ID into its resource name so the error message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

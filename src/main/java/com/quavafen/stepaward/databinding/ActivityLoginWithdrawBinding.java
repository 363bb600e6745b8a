/*
 * Binds the activity_login_withdraw layout, a FrameLayout root with seven required children, to
 * typed final fields. Callers get an instance only through inflate or bind; bind looks up the
 * children in order and throws a NullPointerException naming the first absent ID.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;

public final class ActivityLoginWithdrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID inside the root, not the root itself, though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvRedPacket;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawTip;

  private ActivityLoginWithdrawBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView closeBtn,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvRedPacket,
      @NonNull TextView tvTitle, @NonNull TextView tvWithdraw, @NonNull TextView tvWithdrawTip) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeBtn = closeBtn;
    this.rlContainer = rlContainer;
    this.tvRedPacket = tvRedPacket;
    this.tvTitle = tvTitle;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawTip = tvWithdrawTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is handled just below so it depends only on
    // attachToParent.
    View root = inflater.inflate(R.layout.activity_login_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithdrawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out here, skipping the return, while id keeps the last ID
    // tried for the error message.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      // Lookups search the whole subtree under rootView, so nesting in the layout does not matter.
      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_red_packet;
      TextView tvRedPacket = rootView.findViewById(id);
      if (tvRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_tip;
      TextView tvWithdrawTip = rootView.findViewById(id);
      if (tvWithdrawTip == null) {
        break missingId;
      }

      // Only reached once all seven children are non-null.
      return new ActivityLoginWithdrawBinding((FrameLayout) rootView, adContainer, closeBtn,
          rlContainer, tvRedPacket, tvTitle, tvWithdraw, tvWithdrawTip);
    }
    // Converts the numeric ID to its resource name, such as
    // com.quavafen.stepaward:id/tv_withdraw_tip, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

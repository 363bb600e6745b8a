/*
 * Binds the activity_sign_in_high_level layout to typed fields: a FrameLayout root and six
 * children looked up by ID. inflate creates the view tree and hands it to bind, which either
 * returns a full binding or throws a NullPointerException naming the first missing ID.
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

public final class ActivitySignInHighLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Refers to the root view itself, so it and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Named like a text view but typed ImageView, so only an ImageView or subclass with this ID
   * binds.
   */
  @NonNull
  public final ImageView tvRedPacket;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawTip;

  private ActivitySignInHighLevelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView closeBtn,
      @NonNull FrameLayout flContent, @NonNull RelativeLayout rlContainer,
      @NonNull ImageView tvRedPacket, @NonNull TextView tvTitle,
      @NonNull TextView tvWithdrawTip) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeBtn = closeBtn;
    this.flContent = flContent;
    this.rlContainer = rlContainer;
    this.tvRedPacket = tvRedPacket;
    this.tvTitle = tvTitle;
    this.tvWithdrawTip = tvWithdrawTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInHighLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInHighLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params; the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_sign_in_high_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInHighLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup control breaks to the code after this block, with id holding the ID that
    // failed.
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

      // Uses the root directly instead of a lookup, so id is not changed and this step can fail
      // only through the cast.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_red_packet;
      ImageView tvRedPacket = rootView.findViewById(id);
      if (tvRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_tip;
      TextView tvWithdrawTip = rootView.findViewById(id);
      if (tvWithdrawTip == null) {
        break missingId;
      }

      // The root and flContent both receive the same cast root object.
      return new ActivitySignInHighLevelBinding((FrameLayout) rootView, adContainer, closeBtn,
          flContent, rlContainer, tvRedPacket, tvTitle, tvWithdrawTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: without tv_title the message ends with com.quavafen.stepaward:id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six required child views of the layout_withdraw_red_packet layout
 * plus its FrameLayout root. The inflate overloads produce the view and pass it to bind, which
 * resolves every child by ID in a fixed order and creates the instance only if none is missing.
 * Otherwise it throws a NullPointerException naming the first absent ID, so a layout edit that
 * drops or renames one of these views fails here at bind time.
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

public final class LayoutWithdrawRedPacketBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; every other field is public, final and assigned
   * once by the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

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

  private LayoutWithdrawRedPacketBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvRedPacket, @NonNull TextView tvTitle,
      @NonNull TextView tvWithdraw, @NonNull TextView tvWithdrawTip) {
    this.rootView = rootView;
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
    // Gives back the view bind received, which is the layout root rather than any parent
    // container.
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of the parent; when a parent is
    // given it only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_withdraw_red_packet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawRedPacketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in field order and id is updated before each search. If rl_container is
    // missing, the block breaks with id set to rl_container, and tv_red_packet and the later IDs
    // are not looked up.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_red_packet;
      TextView tvRedPacket = (TextView) rootView.findViewById(id);
      if (tvRedPacket == null) {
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

      // Only reached after all six lookups succeed; a root that is not a FrameLayout makes this
      // cast throw ClassCastException.
      return new LayoutWithdrawRedPacketBinding((FrameLayout) rootView, closeBtn, rlContainer,
          tvRedPacket, tvTitle, tvWithdraw, tvWithdrawTip);
    }
    // Resolves the failing ID to its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

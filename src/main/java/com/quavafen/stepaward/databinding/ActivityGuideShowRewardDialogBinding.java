/*
 * Wraps the views of the activity_guide_show_reward_dialog layout, whose root is a RelativeLayout,
 * in final fields. inflate builds the layout and passes it to bind, which looks up each required
 * child by ID in a fixed order and throws if any is absent; the private constructor means an
 * instance can only come from bind.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.sceneadsdk.support.views.ticker.TickerView;

public final class ActivityGuideShowRewardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGuideRewardLayout;

  @NonNull
  public final ImageView ivGuideRewardDialogLight;

  @NonNull
  public final LinearLayout llAwardLoading;

  @NonNull
  public final LinearLayout llCoinLayout;

  @NonNull
  public final ProgressBar pbAwardLoadingProgress;

  @NonNull
  public final RelativeLayout rlGuideRewardDialogLayout;

  /**
   * Typed TickerView, so the view declared with this ID must be that class or the lookup's cast
   * fails.
   */
  @NonNull
  public final TickerView tvGuideRewardDialogTitle;

  @NonNull
  public final TextView tvSure;

  private ActivityGuideShowRewardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flGuideRewardLayout, @NonNull ImageView ivGuideRewardDialogLight,
      @NonNull LinearLayout llAwardLoading, @NonNull LinearLayout llCoinLayout,
      @NonNull ProgressBar pbAwardLoadingProgress, @NonNull RelativeLayout rlGuideRewardDialogLayout,
      @NonNull TickerView tvGuideRewardDialogTitle, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.flGuideRewardLayout = flGuideRewardLayout;
    this.ivGuideRewardDialogLight = ivGuideRewardDialogLight;
    this.llAwardLoading = llAwardLoading;
    this.llCoinLayout = llCoinLayout;
    this.pbAwardLoadingProgress = pbAwardLoadingProgress;
    this.rlGuideRewardDialogLayout = rlGuideRewardDialogLayout;
    this.tvGuideRewardDialogTitle = tvGuideRewardDialogTitle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideShowRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent, so no parent layout params are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideShowRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply layout params while
    // attachment stays under attachToParent; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_guide_show_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideShowRewardDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after it can name the missing view.
    missingId: {
      id = R.id.fl_guide_reward_layout;
      FrameLayout flGuideRewardLayout = rootView.findViewById(id);
      if (flGuideRewardLayout == null) {
        break missingId;
      }

      id = R.id.iv_guide_reward_dialog_light;
      ImageView ivGuideRewardDialogLight = rootView.findViewById(id);
      if (ivGuideRewardDialogLight == null) {
        break missingId;
      }

      id = R.id.ll_award_loading;
      LinearLayout llAwardLoading = rootView.findViewById(id);
      if (llAwardLoading == null) {
        break missingId;
      }

      id = R.id.ll_coin_layout;
      LinearLayout llCoinLayout = rootView.findViewById(id);
      if (llCoinLayout == null) {
        break missingId;
      }

      id = R.id.pb_award_loading_progress;
      ProgressBar pbAwardLoadingProgress = rootView.findViewById(id);
      if (pbAwardLoadingProgress == null) {
        break missingId;
      }

      // The root itself serves as this layout, so no lookup is done and id is not updated.
      RelativeLayout rlGuideRewardDialogLayout = (RelativeLayout) rootView;

      id = R.id.tv_guide_reward_dialog_title;
      TickerView tvGuideRewardDialogTitle = rootView.findViewById(id);
      if (tvGuideRewardDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityGuideShowRewardDialogBinding((RelativeLayout) rootView,
          flGuideRewardLayout, ivGuideRewardDialogLight, llAwardLoading, llCoinLayout,
          pbAwardLoadingProgress, rlGuideRewardDialogLayout, tvGuideRewardDialogTitle, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only on a missing view; e.g. if tv_sure is absent the message ends with
    // "com.quavafen.stepaward:id/tv_sure".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

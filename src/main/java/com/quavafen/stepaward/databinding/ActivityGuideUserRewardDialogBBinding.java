/*
 * Binds the views of the activity_guide_user_reward_dialog_b layout. Inflate builds the layout and
 * hands it to bind, which looks up five views by id and keeps them in final fields next to the
 * root. Any missing view stops binding with an exception that names its id, so a built instance
 * always holds all five views.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;

public final class ActivityGuideUserRewardDialogBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContentLayout;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final LinearLayout llGuideUserReward;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView rmbNum;

  private ActivityGuideUserRewardDialogBBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContentLayout, @NonNull ImageView closeBt,
      @NonNull LinearLayout llGuideUserReward, @NonNull LottieAnimationView lottieAnim,
      @NonNull TextView rmbNum) {
    this.rootView = rootView;
    this.adContentLayout = adContentLayout;
    this.closeBt = closeBt;
    this.llGuideUserReward = llGuideUserReward;
    this.lottieAnim = lottieAnim;
    this.rmbNum = rmbNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is the layout and not the
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_guide_user_reward_dialog_b, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break the labelled block exits with id holding the one
    // view that was not found.
    missingId: {
      id = R.id.ad_content_layout;
      FrameLayout adContentLayout = rootView.findViewById(id);
      if (adContentLayout == null) {
        break missingId;
      }

      id = R.id.close_bt;
      ImageView closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.ll_guide_user_reward;
      LinearLayout llGuideUserReward = rootView.findViewById(id);
      if (llGuideUserReward == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = rootView.findViewById(id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.rmb_num;
      TextView rmbNum = rootView.findViewById(id);
      if (rmbNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException.
      return new ActivityGuideUserRewardDialogBBinding((LinearLayout) rootView, adContentLayout,
          closeBt, llGuideUserReward, lottieAnim, rmbNum);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

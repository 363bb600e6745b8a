/*
 * Holds direct references to the root and nine child views of the
 * activity_guide_user_reward_dialog layout, rooted at a LinearLayout. inflate creates the layout,
 * optionally adds it to a parent, then calls bind; bind finds each child by ID in declaration
 * order and builds the binding only when all nine are present, otherwise it throws with the
 * missing ID's resource name.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;

public final class ActivityGuideUserRewardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContentLayout;

  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final FrameLayout flSignAwardAdLayoutWrapper;

  @NonNull
  public final LinearLayout llGuideUserReward;

  /**
   * Named like a LinearLayout but typed ConstraintLayout; the view declared with this ID must
   * match that type for the lookup's cast to succeed.
   */
  @NonNull
  public final ConstraintLayout llNewUser;

  @NonNull
  public final ImageView newUserTip;

  @NonNull
  public final ImageView rmbNum;

  /**
   * Kept as a plain View, so any view class declared with this ID binds.
   */
  @NonNull
  public final View tvYuan;

  private ActivityGuideUserRewardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContentLayout, @NonNull LinearLayout bottomBtn,
      @NonNull ImageView closeBt, @NonNull FrameLayout flSignAwardAdLayoutWrapper,
      @NonNull LinearLayout llGuideUserReward, @NonNull ConstraintLayout llNewUser,
      @NonNull ImageView newUserTip, @NonNull ImageView rmbNum, @NonNull View tvYuan) {
    this.rootView = rootView;
    this.adContentLayout = adContentLayout;
    this.bottomBtn = bottomBtn;
    this.closeBt = closeBt;
    this.flSignAwardAdLayoutWrapper = flSignAwardAdLayoutWrapper;
    this.llGuideUserReward = llGuideUserReward;
    this.llNewUser = llNewUser;
    this.newUserTip = newUserTip;
    this.rmbNum = rmbNum;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so a null parent with
    // attachToParent true fails with a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_guide_user_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a jump: any null lookup skips past the return, with id left on the
    // ID that failed.
    missingId: {
      id = R.id.ad_content_layout;
      FrameLayout adContentLayout = rootView.findViewById(id);
      if (adContentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      LinearLayout bottomBtn = rootView.findViewById(id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.close_bt;
      ImageView closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.fl_sign_award_ad_layout_wrapper;
      FrameLayout flSignAwardAdLayoutWrapper = rootView.findViewById(id);
      if (flSignAwardAdLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.ll_guide_user_reward;
      LinearLayout llGuideUserReward = rootView.findViewById(id);
      if (llGuideUserReward == null) {
        break missingId;
      }

      id = R.id.ll_new_user;
      ConstraintLayout llNewUser = rootView.findViewById(id);
      if (llNewUser == null) {
        break missingId;
      }

      id = R.id.new_user_tip;
      ImageView newUserTip = rootView.findViewById(id);
      if (newUserTip == null) {
        break missingId;
      }

      id = R.id.rmb_num;
      ImageView rmbNum = rootView.findViewById(id);
      if (rmbNum == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      View tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root cast happens only here, after the child checks.
      return new ActivityGuideUserRewardDialogBinding((LinearLayout) rootView, adContentLayout,
          bottomBtn, closeBt, flSignAwardAdLayoutWrapper, llGuideUserReward, llNewUser, newUserTip,
          rmbNum, tvYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding; e.g. a layout lacking rmb_num gives "Missing
    // required view with ID: com.quavafen.stepaward:id/rmb_num".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Hosts a NewUserRewardDialog in an otherwise empty activity reached by its route, and ends the
 * activity when the dialog goes away.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardDialog;

/**
 * Page of the new user's video reward: it shows {@link NewUserRewardDialog} and closes with it.
 */
@Route(path = "/main/Dialog/NewUserVideoRewardDialog")
public class NewUserVideoRewardDialog extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built on this activity, with its reward text taken from the
        // routes_new_user_reward string.
        NewUserRewardDialog dialog = new NewUserRewardDialog(this, getString(R.string.routes_new_user_reward));
        // Finishing on dismiss ties the activity's life to the dialog, so closing the dialog does
        // not leave the user on a blank page.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}

/*
 * Inflates each generated view binding on its own from the application context. For three of them
 * it checks that the field bound to the root id is the very view returned by getRoot. The last
 * step checks that the three-argument inflate attaches the view to the given parent.
 */
package com.quavafen.stepaward.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.obraren.tool.databinding.CommonTitleBarBinding;
import com.quavafen.stepaward.databinding.ActivityGuideShowRewardDialogBinding;
import com.quavafen.stepaward.databinding.ActivityGuideUserRewardDialogBBinding;
import com.quavafen.stepaward.databinding.ActivityGuideUserRewardDialogBinding;
import com.quavafen.stepaward.databinding.ActivityLoginWithdrawBinding;
import com.quavafen.stepaward.databinding.ActivitySignInHighLevelBinding;
import com.quavafen.stepaward.databinding.ActivityWithdrawWechatBinding;
import com.quavafen.stepaward.databinding.LayoutWithdrawProcessBinding;
import com.quavafen.stepaward.databinding.LayoutWithdrawRedPacketBinding;
import com.quavafen.stepaward.databinding.SignInRedpacketResultDialogLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every view binding finds all its views in its layout (a missing one throws while binding). */
@RunWith(RobolectricTestRunner.class)
public class ScreenBindingsTest {

    @Test
    public void everyBindingBindsItsLayout() {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the application context a Material theme before any layout is inflated from it.
        context.setTheme(android.R.style.Theme_Material_Light);
        LayoutInflater inflater = LayoutInflater.from(context);
        ActivityGuideShowRewardDialogBinding show = ActivityGuideShowRewardDialogBinding.inflate(inflater);
        // The root view of this layout also has a bound id, so the field and getRoot are the same
        // object.
        assertSame(show.getRoot(), show.rlGuideRewardDialogLayout);
        ActivityGuideUserRewardDialogBinding.inflate(inflater);
        ActivityGuideUserRewardDialogBBinding.inflate(inflater);
        ActivityLoginWithdrawBinding.inflate(inflater);
        ActivitySignInHighLevelBinding signIn = ActivitySignInHighLevelBinding.inflate(inflater);
        assertSame(signIn.getRoot(), signIn.flContent);
        ActivityWithdrawWechatBinding.inflate(inflater);
        LayoutWithdrawProcessBinding.inflate(inflater);
        LayoutWithdrawRedPacketBinding.inflate(inflater);
        SignInRedpacketResultDialogLayoutBinding.inflate(inflater);
        CommonTitleBarBinding title = CommonTitleBarBinding.inflate(inflater);
        assertSame(title.getRoot(), title.rootTitleBar);
        ViewGroup parent = new android.widget.FrameLayout(context);
        // With attachToParent true the inflated root is added to parent, which therefore has
        // exactly one child.
        LayoutWithdrawProcessBinding.inflate(inflater, parent, true);
        assertEquals(1, parent.getChildCount());
    }
}

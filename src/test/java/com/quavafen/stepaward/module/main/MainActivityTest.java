/*
 * Drives MainActivity through its intents, tabs and back button. start puts extras on an explicit
 * intent, sets the activity up and drains the main looper. tab reads a tab bar child by index,
 * using each tab constant as that index. One test covers tabId, a tabName that takes priority over
 * tabId, a tab name loaded later, onNewIntent and the gold pig dialog. The other checks that back
 * shows the exit dialog, and that its close button keeps the activity while its cancel button
 * finishes it.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.fragment.DrinkWrapperFragment;
import com.quavafen.stepaward.module.main.dialog.ExitConfirmDialog;
import com.quavafen.stepaward.module.main.dialog.GoldPigAwardDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ActivityController<MainActivity> start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(extras);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static TextView tab(MainActivity activity, int index) {
        // Each tab bar child must be a TextView, and its position must match the tab constant
        // passed in.
        return (TextView) ((ViewGroup) activity.findViewById(R.id.ll_main_tabs)).getChildAt(index);
    }

    @Test
    public void opensOnTheTabItsExtrasNameAndSwitchesTabs() {
        MainActivity activity = start(new Intent().putExtra("tabId", MainActivity.TAB_MINE)).get();
        assertEquals(MainActivity.TAB_MINE, activity.getCurrentTab());
        assertTrue(tab(activity, MainActivity.TAB_MINE).isSelected());
        // The gold pig icon on the page opens its award dialog.
        activity.findViewById(R.id.iv_gold_pig_award).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoldPigAwardDialog);

        // Switching tabs adds the wrapper fragment in a transaction that runs when the looper
        // idles.
        tab(activity, MainActivity.TAB_DRINK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_DRINK, activity.getCurrentTab());
        assertFalse(tab(activity, MainActivity.TAB_MINE).isSelected());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DrinkWrapperFragment));

        // A fresh activity: tabName "视频" takes priority over tabId TAB_MINE and opens the video
        // tab.
        activity = start(new Intent().putExtra("tabName", "视频").putExtra("tabId", MainActivity.TAB_MINE)).get();
        assertEquals(MainActivity.TAB_VIDEO, activity.getCurrentTab());
        // A name loaded at runtime relabels the classify tab once the looper has run.
        activity.onLoadMainTabName("赚钱");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("赚钱", tab(activity, MainActivity.TAB_CLASSIFY).getText().toString());

        // onNewIntent is called directly and switches the tab at once, without idling.
        activity.onNewIntent(new Intent().putExtra("tabId", MainActivity.TAB_CLASSIFY));
        assertEquals(MainActivity.TAB_CLASSIFY, activity.getCurrentTab());
    }

    @Test
    public void backAsksTheExitDialogAndHonoursItsAnswer() {
        MainActivity activity = start(new Intent()).get();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitConfirmDialog && dialog.isShowing());
        // Close dismisses the dialog and leaves the activity running.
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // In this dialog, cancel is the button that finishes the activity.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}

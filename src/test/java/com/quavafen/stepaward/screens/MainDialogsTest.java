/*
 * Shows three main-screen dialogs on a bare activity and checks what each click does. The calendar
 * dialog deletes the app's stored reminder titles through the calendar provider, but only once the
 * write permission is granted. The exit dialog reports through its callback whether cancel closed
 * it, and the gold-pig dialog reports a reward before its dismissal. The callback records every
 * call as a string in one list, so a test ends by comparing the whole call order.
 */
package com.quavafen.stepaward.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.ab.AbConfigManager;
import com.quavafen.stepaward.business.net.bean.ExitDialogConfigBean;
import com.quavafen.stepaward.module.main.dialog.DeleteCalendarTipsDialog;
import com.quavafen.stepaward.module.main.dialog.DialogCallback;
import com.quavafen.stepaward.module.main.dialog.ExitConfirmDialog;
import com.quavafen.stepaward.module.main.dialog.GoldPigAwardDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CalendarReminderHelper;

/** Delete calendar reminders, exit confirm, gold-pig award. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {

    /** The calendar provider: keeps the titles of the events deleted. */
    public static class Calendar extends ContentProvider {
        /**
         * Static because the test never holds the provider instance Robolectric creates. Nothing
         * clears it, so a test deleting through this provider would also see entries from any
         * earlier one.
         */
        static final List<String> deleted = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        /**
         * Records the first selection argument, which the test expects to be the event title, and
         * reports one row deleted.
         */
        public int delete(Uri uri, String selection, String[] args) {
            deleted.add(args[0]);
            return 1;
        }

        /**
         * Queries return a null cursor, inserts return no URI, and updates change no rows.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Starts empty in each test because JUnit makes a new test instance for every method.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogCallback callback = new DialogCallback() {
        public void onDismiss(boolean isCancelClick) {
            calls.add("dismiss " + isCancelClick);
        }

        public void onReward() {
            calls.add("reward");
        }
    };

    @Test
    public void deleteCalendarRemovesTheAppsReminders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering under the calendar authority sends the dialog's deletes on calendar URIs to
        // Calendar above.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        // With no titles stored, confirming simply closes the dialog.
        DeleteCalendarTipsDialog empty = new DeleteCalendarTipsDialog(activity);
        empty.show();
        empty.findViewById(R.id.dialog_delete_image_comfirm).performClick();
        assertFalse(empty.isShowing());

        // Stores one reminder title in the MMKV store and key that CalendarReminderHelper reads,
        // so the next dialog has something to delete.
        MMKV.mmkvWithID(CalendarReminderHelper.STORE_ID).edit()
                .putStringSet(CalendarReminderHelper.KEY_TITLES, new HashSet<>(Collections.singleton("sign reminder"))).commit();
        DeleteCalendarTipsDialog dialog = new DeleteCalendarTipsDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.dialog_delete_image_comfirm).performClick();
        // Without WRITE_CALENDAR, the click requests that permission and leaves the dialog open
        // without deleting anything.
        assertTrue(dialog.isShowing());
        assertTrue(Calendar.deleted.isEmpty());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_CALENDAR));

        // Once the permission is granted, the same click deletes the single title, shows exactly
        // one toast, closes the dialog and empties the stored titles.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.dialog_delete_image_comfirm).performClick();
        assertEquals(Collections.singletonList("sign reminder"), Calendar.deleted);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(dialog.isShowing());
        assertTrue(CalendarReminderHelper.getEventTitles().isEmpty());
    }

    @Test
    public void exitConfirmTellsHowItWasClosed() {
        ScreenAds.setUp(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExitConfirmDialog dialog = new ExitConfirmDialog(activity);
        dialog.setCallback(callback);
        dialog.show();
        // Cancel closes the plain dialog and reports dismiss true.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        ExitDialogConfigBean config = new ExitDialogConfigBean();
        ExitDialogConfigBean.RetainActivitiesConfigBean retain = new ExitDialogConfigBean.RetainActivitiesConfigBean();
        retain.setJumpTitle("Stay");
        retain.setJumpContent("A gift waits");
        config.setRetainActivitiesConfig(retain);
        // A retain config puts its jump title on the dialog and hides the close button at first.
        // The finally block clears the config so later tests get the plain dialog again.
        AbConfigManager.getInstance().setExitDialogConfig(config);
        try {
            ExitConfirmDialog retained = new ExitConfirmDialog(activity);
            retained.setCallback(callback);
            retained.show();
            assertEquals("Stay", ((TextView) retained.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.GONE, retained.findViewById(R.id.btn_close).getVisibility());
            // After three seconds of main-looper time the close button is visible; closing then
            // reports dismiss false.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, retained.findViewById(R.id.btn_close).getVisibility());
            retained.findViewById(R.id.btn_close).performClick();
            assertFalse(retained.isShowing());
        } finally {
            AbConfigManager.getInstance().setExitDialogConfig(null);
        }
        assertEquals("[dismiss true, dismiss false]", calls.toString());
    }

    @Test
    public void goldPigRewardsThenCloses() {
        ScreenAds.setUp(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoldPigAwardDialog dialog = new GoldPigAwardDialog(activity);
        dialog.setCallback(callback);
        dialog.show();
        dialog.findViewById(R.id.tv_gold_pig_reward_btn).performClick();
        // The reward button reports reward and then dismiss false. On a second dialog, the cancel
        // button reports only dismiss false.
        assertFalse(dialog.isShowing());
        GoldPigAwardDialog cancelled = new GoldPigAwardDialog(activity);
        cancelled.setCallback(callback);
        cancelled.show();
        cancelled.findViewById(R.id.tv_gold_pig_cancel_btn).performClick();
        assertEquals("[reward, dismiss false, dismiss false]", calls.toString());
    }
}

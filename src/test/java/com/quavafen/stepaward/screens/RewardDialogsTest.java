/*
 * Checks the new-user guide reward page, the new-user reward dialog and the step reward dialog,
 * each with ads from ScreenAds that either fill or load nothing. A video played to its end leads
 * to the reward: a RewardEvent on the bus, a reward request to the local server, or the listener's
 * video call. With no fill, the screens show a toast, stay open, or just dismiss.
 */
package com.quavafen.stepaward.screens;

import static com.quavafen.stepaward.screens.ScreensServer.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubs.server.AppServerRule.await;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialogB;
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardDialog;
import com.quavafen.stepaward.module.dialog.stepReward.StepRewardDialog;
import com.obraren.tool.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** New-user guide reward, new-user reward dialog, step reward dialog with RewardManager. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {

    /**
     * RewardEvents posted while this test is registered on the default bus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onReward(RewardEvent event) {
        events.add(event);
    }

    @Test
    public void guideRewardShowsTheRewardAndAsksForTheVideoFirst() throws Exception {
        // No ad fills here, so tapping the animation can only show a toast.
        ScreenAds.setUp(false);
        ActivityController<GuideRewardStartDialogB> controller = Robolectric.buildActivity(GuideRewardStartDialogB.class,
                new android.content.Intent().putExtra("", "0.3")).setup();
        GuideRewardStartDialogB activity = controller.get();
        Thread.sleep(100); // the page's animation, an asset under a hidden name, fails to load off the main thread
        ShadowLooper.idleMainLooper();
        assertEquals("0.3", ((TextView) activity.findViewById(R.id.rmb_num)).getText().toString());
        // Opening the page alone does not mark the guide finished.
        assertFalse(PreferenceUtils.getBoolean(GuideRewardUtils.KEY_FINISH_GUIDE));
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.lottie_anim).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Back does not close the page; the close button does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.close_bt).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newUserRewardPostsTheRewardAfterTheVideo() {
        // Registered inside try/finally so the default bus never keeps this instance after the
        // test.
        EventBus.getDefault().register(this);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ScreenAds.setUp(false);
            NewUserRewardDialog noVideo = new NewUserRewardDialog(activity, "0.5");
            noVideo.show();
            ShadowLooper.idleMainLooper();
            // Without a video the button leaves the dialog open. Back then closes it, and no
            // reward is posted.
            noVideo.findViewById(R.id.bottom_btn).performClick();
            assertTrue(noVideo.isShowing());
            noVideo.onBackPressed();
            assertFalse(noVideo.isShowing());

            ScreenAds.setUp(true);
            NewUserRewardDialog dialog = new NewUserRewardDialog(activity, "0.5");
            dialog.show();
            ShadowLooper.idleMainLooper();
            assertEquals("0.5", ((TextView) dialog.findViewById(R.id.rmb_num)).getText().toString());
            dialog.findViewById(R.id.bottom_btn).performClick();
            // One second of looper time lets the video end. The dialog then closes, and exactly
            // one RewardEvent carries 0.5 in its extra.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertFalse(dialog.isShowing());
            assertEquals(1, events.size());
            assertEquals("0.5", ((RewardEvent) events.get(0)).getExtra().optString(""));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void stepRewardGrantsAfterTheVideoAndDismissesWithout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Records listener calls in order so the filled and unfilled runs can be told apart.
        StepRewardDialog.StepRewardListener listener = new StepRewardDialog.StepRewardListener() {
            public void onVideoFinish() {
                calls.add("video");
            }

            public void onDismiss() {
                calls.add("dismiss");
            }
        };
        ScreenAds.setUp(true);
        // A single answer for the reward request.
        try (ScreensServer server = new ScreensServer(ok("{}"))) {
            // 3000 steps, 50 coins and reward id r7: the request body carries the id and the step
            // count, and the toast shows the 50 coins.
            StepRewardDialog dialog = new StepRewardDialog(activity, 3000, 50, "r7");
            dialog.setListener(listener);
            dialog.show();
            dialog.findViewById(R.id.watch_video_btn).performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals("+50金币"));
            assertTrue(server.requests.get(0).contains("\"rewardId\":\"r7\""));
            assertTrue(server.requests.get(0).contains("\"stepCount\":3000"));
            assertFalse(dialog.isShowing());
        }
        // The video callback comes first, then the dismissal.
        assertEquals("[video, dismiss]", calls.toString());

        calls.clear();
        // With no fill, the button just dismisses the dialog, the listener hears only onDismiss,
        // and no server is needed.
        ScreenAds.setUp(false);
        StepRewardDialog failed = new StepRewardDialog(activity, 3000, 50, "r8");
        failed.setListener(listener);
        failed.show();
        failed.findViewById(R.id.watch_video_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(failed.isShowing());
        assertEquals("[dismiss]", calls.toString());
        // The give-up button is still in the dialog's layout.
        assertNotNull(failed.findViewById(R.id.give_up_btn));
    }
}

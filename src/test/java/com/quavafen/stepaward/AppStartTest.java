/*
 * Covers the app's start path. The Application built from the manifest hands itself and its server
 * and product strings to AppBootstrap. LaunchActivity shows a ProtocolDialog until consent is
 * stored, and agreeing, or consent stored earlier, leads to MainActivity through an ARouter
 * navigation. nextStartedActivity waits for that navigation by polling the main looper, and other
 * test classes reuse it. Further tests check that the Application can be created again after a
 * reward video was shown and closed, and that a route path resolves to its activity class.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sceneadsdk.adcore.core.AdEventRecorder;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.privacyAgreement.AgreementReporter;
import com.obraren.tool.bucket.AppBootstrap;
import com.quavafen.stepaward.business.utils.PreferenceHelper;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServerRule;
import unnamed.ProtocolDialog;
import unnamed.SensorsEventsTest;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Waits for a navigation ARouter finishes on its own thread and posts to the main thread. */
    public static Intent nextStartedActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Polls at most 100 times with a 50 ms sleep in between, so about five seconds pass before
        // null is returned.
        for (int i = 0; i < 100; i++) {
            // Idling runs whatever the router thread has posted to the main looper so far; a
            // started intent can only appear after that.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so a later call sees the next
            // one or null.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void applicationFromManifestStartsToolLayer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StepAwardApplication);
        // Robolectric has already created this Application before the test body runs, so
        // AppBootstrap must already hold it together with the configured strings.
        assertEquals(app, AppBootstrap.getApplication());
        assertEquals(app.getString(R.string.setting_server), AppBootstrap.getConfig().getServer());
        assertEquals(app.getString(R.string.setting_product_id), AppBootstrap.getConfig().getProductId());
    }

    @Test
    public void firstStartShowsConsentAndAgreeingOpensMain() throws Exception {
        // Each test starts with empty preferences, so no consent is stored and the dialog must
        // appear during setup.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog);
        assertTrue(dialog.isShowing());

        // Agreeing stores consent, records the agree event and navigates; the navigation arrives
        // later, which is why the polling helper is used.
        dialog.findViewById(R.id.agree_btn).performClick();
        Intent next = nextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launch screen must close itself once the main page has been started.
        assertTrue(launch.get().isFinishing());
        assertTrue(PreferenceHelper.getInstance(launch.get()).getBooleanWithDefault(ProtocolDialog.PRIVACY_KEY, false));
        // The last recorded event's properties must carry the agree action code.
        assertEquals(AgreementReporter.ActionType.ACTION_AGREE, SensorsEventsTest.last().getJSONObject("properties").getInt(""));
    }

    @Test
    public void disagreeingClosesWithoutMain() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree_btn).performClick();
        assertTrue(launch.isFinishing());
        // Reads the started-activity queue once, without polling: disagreeing must start nothing.
        assertNull(shadowOf(launch.getApplication()).getNextStartedActivity());
        // Consent stays false, so the next start would ask again.
        assertFalse(PreferenceHelper.getInstance(launch).getBooleanWithDefault(ProtocolDialog.PRIVACY_KEY, false));
    }

    @Test
    public void secondStartSkipsConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Consent is stored before the activity is built, so LaunchActivity skips the dialog.
        PreferenceHelper.getInstance(app).putBoolean(ProtocolDialog.PRIVACY_KEY, true);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Null, not merely hidden: no dialog was created at all in this test.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = nextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The shown video's count and the WeChat login time share one store slot (their keys are hidden). */
    @Test
    public void nextStartAfterARewardVideoStillStarts() throws Exception {
        // A bare Activity hosts the ad, so no app page logic runs alongside it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("video"));
        worker.load();
        // await returns whether isReady became true; asserting on it stops a load that never
        // finishes from passing unnoticed.
        assertTrue(AppServerRule.await(worker::isReady));
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the shown video is the step that writes its count into the shared store slot.
        AdEventRecorder.closeButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();

        // Calling onCreate again replays start-up over what the video just stored; it must not
        // throw, and AppBootstrap must still hold the same Application.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(RuntimeEnvironment.getApplication(), AppBootstrap.getApplication());
    }

    @Test
    public void routePathResolvesToItsPage() {
        Postcard postcard = ARouter.getInstance().build("/main/MainPage");
        // completion fills the postcard's destination from the generated route table without
        // starting anything.
        LogisticsCenter.completion(postcard);
        assertEquals(MainActivity.class, postcard.getDestination());
    }
}

/*
 * Robolectric tests call each SDK side feature through its public entry point and check its
 * visible effect. They cover behaviour listener callbacks with running counts, a game ad request
 * answered from a ScreensServer reply, a coin message loaded as JavaScript into an open
 * SceneWebActivity, a splash view moved into a root layout, and statistic rows written by the news
 * plugin. The seen list collects callback strings in arrival order and is compared whole, so extra
 * or reordered callbacks fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AppActivity;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.content.ContentSdk;
import com.obraren.content.model.ContentConfig;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.web.SceneWebActivity;
import com.obraren.sceneadsdk.base.common.ad.AdRequestCallback;
import com.quavafen.stepaward.screens.ScreensServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.AppServerRule;

/** The SDK's side jobs, each through its public call: behaviour counts, the game centre, coin messages, click-eye, content. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkSideJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new ArrayList<>();

    /** Page and task behaviours go out with their running counts (with the hidden keys "", both count in one store). */
    @Test
    public void pageAndTaskBehavioursAreCountedAndSent() {
        // Each behaviour is recorded as id=value, in the order the listener receives it.
        SceneAdSdk.addBehaviorListener((id, value) -> seen.add(id + "=" + value));
        SceneBehaviorTrigger.triggerPageBehavior();
        SceneBehaviorTrigger.triggerPageBehavior();
        SceneBehaviorTrigger.triggerTaskBehavior();
        assertEquals(Arrays.asList("1070=1", "1070=2", "13=3"), seen);
    }

    @Test
    public void gameAdRequestAnswersWithItsPosition() throws Exception {
        // The reply's games list is empty, yet the callback must report success with the position
        // given to the constructor, 3.
        try (ScreensServer server = new ScreensServer("{\"code\":200,\"data\":{\"games\":[]}}")) {
            new BaoQuGameAdLoader("app", "slot", 3).loadAd(new AdRequestCallback() {
                public void onSuccess(int position) { seen.add("filled " + position); }
                public void onFail(String message) { seen.add("failed"); }
            });
            // await pumps the main looper until a callback adds something; its result is ignored,
            // so a timeout shows up as a list mismatch.
            AppServerRule.await(() -> !seen.isEmpty());
            assertEquals(Arrays.asList("filled 3"), seen);
        }
    }

    @Test
    public void coinMessagesReachTheOpenSdkPageOnceEnabled() {
        // about:blank gives the page a known first URL, so the first check proves that a report
        // made before enabling loads nothing.
        Intent intent = new Intent(app, SceneWebActivity.class).putExtra(SceneWebActivity.EXTRA_HTML_URL, "about:blank");
        SceneWebActivity page = Robolectric.buildActivity(SceneWebActivity.class, intent).setup().get();
        // Reporting is not enabled yet, so after the looper runs the WebView must still show
        // about:blank.
        CoinChargingReporter.reportAllCoin(120);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("about:blank", shadowOf(page.getWebView()).getLastLoadedUrl());

        // Enabled only around the second report and disabled again before the assertion, so later
        // tests start with reporting off.
        CoinChargingReporter.setEnabled(true);
        CoinChargingReporter.reportAllCoin(120);
        shadowOf(Looper.getMainLooper()).idle();
        CoinChargingReporter.disable();
        // The coin total is passed to AppChargingGetAllCoin as a JSON string argument, hence the
        // escaped quotes.
        assertEquals("javascript:AppChargingGetAllCoin(\"{\\\"allCoin\\\":120}\")", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void splashClickEyeMovesTheSplashIntoTheRootView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout splash = new FrameLayout(activity);
        FrameLayout root = new FrameLayout(activity);
        View ad = new View(activity);
        splash.addView(ad);
        // root is added before splash, so the two are siblings under screen and splash is drawn
        // above root.
        FrameLayout screen = new FrameLayout(activity);
        screen.addView(root);
        screen.addView(splash);
        activity.setContentView(screen);
        // Runs the looper once the content view is set, before the click-eye is attached.
        shadowOf(Looper.getMainLooper()).idle();
        SplashClickEye eye = SplashClickEye.getInstance();
        eye.attach(new TTSplashAd(), ad, splash);
        // show returns the floating container it creates; the listener receives the animation
        // duration at start.
        ViewGroup floating = eye.show(splash, root, new SplashClickEye.ClickEyeListener() {
            public void onStart(int animDuration) { seen.add("start " + animDuration); }
            public void onEnd() { seen.add("end"); }
        });
        // One second of looper time covers the 300 ms animation, so both onStart and onEnd must
        // have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("start 300", "end"), seen);
        // After the move, the floating container is root's first child and holds the ad view
        // itself, not a copy.
        assertSame(floating, root.getChildAt(0));
        assertSame(ad, floating.getChildAt(0));
    }

    /** The news feed reports its impressions and clicks; a tapped item's landing page reports how long it was read. */
    @Test
    public void infoPluginReportsImpressionsClicksAndLandingTime() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The "c-31" given to ContentConfig is the marker later looked for in the impression and
        // click stats.
        BaiduInfoPlugin plugin = ContentSdk.api().createInfoPlugin(new InfoParams("app", 1, "slot", new ContentConfig("c-31", "news")));
        ViewGroup view = (ViewGroup) plugin.createView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) view.getChildAt(0)).getChildAt(0).performClick();
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), landing.getComponent().getClassName());
        // Running the landing activity through setup and destroy is what the final stat check
        // depends on.
        Robolectric.buildActivity(AppActivity.class, landing).setup().destroy();

        // Each stat is polled for until it appears or 10 s pass.
        AdStatisticsReportersTest.waitForStat("Hummer_info_impression", "c-31");
        AdStatisticsReportersTest.waitForStat("Hummer_info_click", "c-31");
        AdStatisticsReportersTest.waitForStat("Hummer_LP_info_impression", "browse_duration");
    }
}

/*
 * Parameterized Robolectric tests run once per row of networks(): a platform constant, an ad type
 * number and the space-joined events the listener should receive. Each run initialises the SDK,
 * builds an AdWorker for one configured position with the activity's FrameLayout as banner
 * container, then loads it, shows it, closes it as a user would and compares the AdEventRecorder's
 * list. The second test puts a refusing item first and a working one second to check that the
 * worker falls through, then loads the refusing item directly to check that it reports no load on
 * its own. tearDown clears AdConfigManager so position configs do not carry over between rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.core.AdEventRecorder;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.AdWorkerTest;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Each network's loaders, reached from an AdWorker through the registered factories, load through the
 * network's stand-in, show (full screen, or in the worker's container) and hand the events to the listener
 * until the user closes the ad.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdNetworkLoadersTest {
    /**
     * Events expected from a loader drawn in the container that has a close button.
     */
    private static final String BANNER = "loaded showed closed";
    /** Self-rendered: drawn in the container's style, with no close. */
    private static final String NATIVE = "loaded showed";

    /**
     * The name includes the platform and type, so a failing row can be identified.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} type {1}")
    public static Collection<Object[]> networks() {
        // The same type number can give different events on different platforms: type 9 is "loaded
        // showed video reward closed" for CSJ, "loaded showed video closed" for KUAISHOU and
        // BANNER for MOBVISTA.
        return Arrays.asList(new Object[][]{
                {AdLoaderFactory.CSJ, 5, "loaded showed video stimulate reward closed"},
                {AdLoaderFactory.CSJ, 2, "loaded showed video reward closed"},
                {AdLoaderFactory.CSJ, 12, "loaded showed video reward closed"},
                {AdLoaderFactory.CSJ, 9, "loaded showed video reward closed"},
                {AdLoaderFactory.CSJ, 1, BANNER},
                {AdLoaderFactory.CSJ, 6, NATIVE},
                {AdLoaderFactory.CSJ, 7, NATIVE},
                {AdLoaderFactory.CSJ, 17, NATIVE},
                {AdLoaderFactory.KUAISHOU, 2, "loaded showed video reward closed"},
                {AdLoaderFactory.KUAISHOU, 1, BANNER},
                {AdLoaderFactory.KUAISHOU, 3, BANNER},
                {AdLoaderFactory.KUAISHOU, 5, "loaded showed video stimulate reward closed"},
                {AdLoaderFactory.KUAISHOU, 6, "loaded showed"},
                {AdLoaderFactory.KUAISHOU, 7, BANNER},
                {AdLoaderFactory.KUAISHOU, 9, "loaded showed video closed"},
                {AdLoaderFactory.MEISHU, 1, BANNER},
                {AdLoaderFactory.MEISHU, 3, BANNER},
                {AdLoaderFactory.MEISHU, 5, "loaded showed reward stimulate closed"},
                {AdLoaderFactory.MOBVISTA, 1, BANNER},
                {AdLoaderFactory.MOBVISTA, 7, BANNER},
                {AdLoaderFactory.MOBVISTA, 9, BANNER},
                {AdLoaderFactory.MOBVISTA, 19, "loaded showed video stimulate reward reward closed"},
                {AdLoaderFactory.IQIYI, 1, BANNER},
                {AdLoaderFactory.IQIYI, 5, "loaded showed video stimulate reward closed"},
                {AdLoaderFactory.SIGMOB, 3, "loaded showed reward closed"},
                {AdLoaderFactory.SIGMOB, 9, "loaded showed video reward closed"},
                {AdLoaderFactory.UMENG, 1, NATIVE},
                {AdLoaderFactory.UMENG, 7, NATIVE},
                {AdLoaderFactory.UMENG, 9, BANNER},
                {AdLoaderFactory.ZHIKE, 1, NATIVE},
                {AdLoaderFactory.ZHIKE, 9, BANNER},
        });
    }

    private final String platform;
    private final int adType;
    private final String expected;
    /**
     * One recorder serves both as the AdWorker's listener and as the source of the event list
     * compared at the end.
     */
    private final AdEventRecorder recorder = new AdEventRecorder();
    /**
     * This is the same list object as recorder.events, so events.clear() also resets what the
     * recorder holds.
     */
    private final List<String> events = recorder.events;
    private Activity activity;
    private FrameLayout container;

    public AdNetworkLoadersTest(String platform, int adType, String expected) {
        this.platform = platform;
        this.adType = adType;
        this.expected = expected;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Setting the container as the content view attaches a loader that draws in place to a
        // window.
        activity.setContentView(container);
        SceneAdParams params = new SceneAdParams();
        params.setAppPackageName(activity.getPackageName());
        params.setUmAppKey("app-key");
        // The package name and app key are set before each run; the second test blanks both
        // through getParams to make a source refuse.
        SceneAdSdk.init(activity.getApplication(), params);
    }

    @After
    public void tearDown() {
        // Clears the positions registered through AdWorkerTest.position so the next row starts
        // without them.
        AdConfigManager.getInstance().clear();
    }

    /**
     * Builds one config item; the second test gives the refusing item priority 1 and the fallback
     * priority 2.
     */
    static PositionConfigBean.PositionConfigItem item(String platform, int adType, String adId, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdType(adType);
        item.setAdId(adId);
        item.setPriority(priority);
        return item;
    }

    /**
     * Registers the items under "position" and builds a worker that draws into the test's
     * FrameLayout and reports to the recorder.
     */
    private AdWorker worker(PositionConfigBean.PositionConfigItem... items) {
        AdWorkerTest.position("position", items);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        return new AdWorker(activity, new SceneAdRequest("position"), params, recorder);
    }

    /**
     * Runs everything queued on the main looper, where loads and callbacks are delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads, shows, then closes the ad as a user would: the full-screen page, else the one in the container (a draw video has no close). */
    private void loadShowAndClose(AdWorker worker) {
        // Each step is followed by idle so the loader's callbacks run before the next step starts.
        worker.load();
        idle();
        worker.show(activity);
        idle();
        Dialog page = ShadowDialog.getLatestDialog();
        // closeButton returns null when no close exists, which is why the click below is guarded.
        Button close = AdEventRecorder.closeButton(page != null && page.isShowing() ? page.getWindow().getDecorView() : container);
        if (close != null) {
            close.performClick();
        }
        idle();
    }

    @Test
    public void loadsShowsAndReportsThroughItsStandIn() {
        loadShowAndClose(worker(item(platform, adType, "1001", 1)));
        // Comparing one space-joined string makes a missing, extra or reordered event fail.
        assertEquals(expected, String.join(" ", events));
    }

    /** The network refuses: an empty ad id (Umeng: no app key to start it with, or no app package name); its loader alone never says it loaded. */
    @Test
    public void aSourceThatCannotFillMovesOnToTheNext() {
        // The app key is blanked on the live SDK params before the worker is built, so this load
        // sees it empty.
        SceneAdSdk.getParams().setUmAppKey("");
        // An empty ad id at priority 1 and a working CSJ type 5 item at 2; the events must be
        // exactly those of the CSJ type 5 row.
        loadShowAndClose(worker(item(platform, adType, "", 1), item(AdLoaderFactory.CSJ, 5, "1002", 2)));
        assertEquals("loaded showed video stimulate reward closed", String.join(" ", events));

        // Cleared so that only the direct loader's events are checked below.
        events.clear();
        SceneAdSdk.getParams().setAppPackageName("");
        // Created straight through SceneAdSdk.createLoader, with no worker and no fallback, so a
        // "loaded" event could only come from this source.
        SceneAdSdk.createLoader(activity, item(platform, adType, "", 1), recorder, new AdWorkerParams(), "alone").load();
        idle();
        // The message shows whatever events did arrive if the check fails.
        assertFalse(String.join(" ", events), events.contains("loaded"));
    }
}

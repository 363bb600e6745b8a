/*
 * Drives AdWorker under Robolectric with two fake ad networks registered before each test: "fails"
 * loads through SourceAdLoader and "fills" through FillingLoader. Each test stores a position
 * config in the shared AdConfigManager, loads a worker, runs the main looper, and checks either
 * the recorder's event list or the loader the worker settled on. tearDown clears the config so
 * that positions don't leak between tests.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubs.server.AppServerRule;
import unnamed.SourceAdLoader;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private final AdEventRecorder recorder = new AdEventRecorder();
    /**
     * The same list as recorder.events, so assertions read what the recorder writes.
     */
    private final List<String> events = recorder.events;
    private Activity activity;

    /** A network that fills at its configured price and, when shown, plays a rewarded video to the end. */
    public static class FillingLoader extends AdLoader {
        public FillingLoader(Context c, AdSource s, PositionConfigBean.PositionConfigItem i, IAdListener l, AdWorkerParams p, String id) {
            super(c, s, i, l, p, id);
        }

        @Override
        protected void loadAfterInit() {
            adListener.onAdLoaded();
        }

        @Override
        protected void doShow(Activity activity) {
            // There is no onStimulateSuccess here, which is why a worker served by this loader
            // records no "stimulate".
            adListener.onAdShowed();
            adListener.onVideoFinish();
            adListener.onRewardFinish();
            adListener.onAdClosed();
        }
    }

    /**
     * The ad id is derived from the platform, e.g. fills-code; items with equal priority compete
     * on ecpm.
     */
    public static PositionConfigBean.PositionConfigItem item(String platform, int priority, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId(platform + "-code");
        item.setPriority(priority);
        item.setEcpm(ecpm);
        return item;
    }

    public static void position(String id, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(Arrays.asList(items));
        AdConfigManager.getInstance().putPositionConfig(id, config);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneAdSdk.registerAdSource("fails", new AdSource("fails"), SourceAdLoader::new);
        SceneAdSdk.registerAdSource("fills", new AdSource("fills"), FillingLoader::new);
    }

    @After
    public void tearDown() {
        AdConfigManager.getInstance().clear();
    }

    /** No config for the position (the server has none): the local default's reward video plays through Pangle's stand-in. */
    @Test
    public void positionWithoutConfigPlaysTheLocalDefaultVideo() throws InterruptedException {
        SceneAdSdk.init(activity.getApplication(), new SceneAdParams());
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("no-config"));
        worker.load();
        // The listener is attached only after load, yet "loaded" is still expected, so this test
        // relies on load finishing later.
        worker.setAdListener(recorder);
        AppServerRule.await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("loaded"), events);

        worker.show(activity);
        // Runs what show posted, so the dialog exists before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog page = ShadowDialog.getLatestDialog();
        // Closing through the page's button is what ends the show; the "stimulate" in the expected
        // list comes from this default path, not from FillingLoader.
        Button close = AdEventRecorder.closeButton(page.getWindow().getDecorView());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "showed", "video", "stimulate", "reward", "closed"), events);
    }

    @Test
    public void allSourcesFailingTellsTheListener() {
        // The "unknown" platform is not registered, so both items fail and the listener hears a
        // single "failed", not one per source.
        position("p2", item("fails", 1, 1), item("unknown", 2, 1));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("p2"), null, recorder);
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void sameGroupPicksTheHigherPrice() {
        // Both items share priority 1, so the worker compares prices: 7 beats 3, and the delta of
        // 0 requires exactly 7.
        position("p3", item("fills", 1, 3), item("fills", 1, 7));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("p3"), null, recorder);
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, worker.getAdInfo().getEcpm(), 0);
    }

    @Test
    public void pushCacheServesTheNextWorkerOfThePosition() {
        position("p4", item("fills", 1, 5));
        AdWorker first = new AdWorker(activity, new SceneAdRequest("p4"));
        first.loadPushCache();
        shadowOf(Looper.getMainLooper()).idle();
        AdLoader cached = first.getSucceedLoader();
        assertNotNull(cached);

        // With the config gone, the second worker can only get a loader from the push cache.
        AdConfigManager.getInstance().clear();
        AdWorker second = new AdWorker(activity, new SceneAdRequest("p4"), null, recorder);
        second.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(cached, second.getSucceedLoader());
        second.show(activity);
        // The leading "loaded" shows that a cache hit still reports a load to the new listener.
        assertEquals(Arrays.asList("loaded", "showed", "video", "reward", "closed"), events);
    }
}

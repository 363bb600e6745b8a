/*
 * Runs AdWorker over a "bid" position with two sources. One is the app's bidding loader (ad type
 * 19, property 5); the other is a "fixed" source whose loader from AdWorkerTest fills at a set
 * price. The bid server keeps a shared list of win and loss notices, and notices() returns only
 * those added since setUp. With the main looper paused, queued work runs only when a test idles
 * it, while await polls readiness and notices.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.AppServerRule.await;

import android.app.Activity;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerTest;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.MintegralBidServer;

/** The app's Mintegral bidding loader (interstitial video, property 5) bids at the bid server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BiddingAdLoaderTest {
    private Activity activity;
    private int noticesBefore;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "fixed" is registered with AdWorkerTest.FillingLoader as its loader, so the second item
        // in each group can fill.
        SceneAdSdk.registerAdSource("fixed", new AdSource("fixed"), AdWorkerTest.FillingLoader::new);
        // The bid server's notice list carries over between tests, so its size is recorded here.
        noticesBefore = MintegralBidServer.notices().size();
    }

    @After
    public void tearDown() {
        // Drops the position configs, so the next test's loadGroup sets up "bid" afresh.
        AdConfigManager.getInstance().clear();
    }

    /** A Mintegral bidding source and, in its group, a source of a fixed price. */
    private AdWorker loadGroup(String adCodeId, double fixedPrice) throws InterruptedException {
        // The bidding item gets no fixed price; its price comes from the bid.
        PositionConfigBean.PositionConfigItem bidding = AdWorkerTest.item(AdLoaderFactory.MOBVISTA, 1, 0);
        bidding.setAdId(adCodeId);
        bidding.setAdType(19);
        bidding.setProperty(5);
        AdWorkerTest.position("bid", bidding, AdWorkerTest.item("fixed", 1, fixedPrice));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("bid"));
        worker.load();
        // The await result is not checked here; each test asserts readiness or the winner itself.
        await(worker::isReady);
        return worker;
    }

    private List<String> notices() {
        // The list is copied before subList, so the view is not tied to the server's live list.
        List<String> all = new ArrayList<>(MintegralBidServer.notices());
        return all.subList(noticesBefore, all.size());
    }

    @Test
    public void higherBidWinsAndItsWinNoticeGoesOutOnShow() throws InterruptedException {
        // The fixed source at half of MIN_PRICE loses to any bid of at least MIN_PRICE.
        AdWorker worker = loadGroup("mb-code", MintegralBidServer.MIN_PRICE / 2);
        assertTrue(worker.getSucceedLoader() instanceof InterstitialVideoAdSource);
        assertTrue(worker.getAdInfo().getEcpm() >= MintegralBidServer.MIN_PRICE);
        worker.show(activity);
        // Idling runs the main-looper work queued by show, after which exactly one win notice is
        // expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(await(() -> !notices().isEmpty()));
        assertEquals(1, notices().size());
        assertTrue(notices().get(0), notices().get(0).startsWith("win "));
    }

    @Test
    public void lowerBidLosesToTheGroupAndSendsItsLossNotice() throws InterruptedException {
        // The fixed source at twice MAX_PRICE beats any bid, so its price becomes the ecpm and the
        // bid sends a loss notice without any show.
        AdWorker worker = loadGroup("mb-code", MintegralBidServer.MAX_PRICE * 2);
        assertEquals(MintegralBidServer.MAX_PRICE * 2, worker.getAdInfo().getEcpm(), 0);
        assertTrue(await(() -> !notices().isEmpty()));
        assertEquals(1, notices().size());
        assertTrue(notices().get(0), notices().get(0).startsWith("loss "));
    }

    @Test
    public void noBidForAnEmptyAdCodeMovesOnToTheOtherSource() throws InterruptedException {
        // An empty ad code gets no bid, so the fixed source at 20 fills and no notice is sent.
        AdWorker worker = loadGroup("", 20);
        assertTrue(worker.isReady());
        assertEquals(20, worker.getAdInfo().getEcpm(), 0);
        assertTrue(notices().isEmpty());
    }
}

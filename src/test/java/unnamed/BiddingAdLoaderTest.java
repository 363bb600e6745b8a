package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.server.AppServerRule.await;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.mobvistacore.MobvistaBidController;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BiddingAdLoaderTest {
    private final List<String> notices = new CopyOnWriteArrayList<>();
    private HttpServer bidServer;
    private volatile String bidPrice;
    private Activity activity;

    /** A Mintegral-like source that, once its bid is in, fills and shows with the win notice. */
    static class BiddingLoader extends BiddingAdLoader {
        BiddingLoader(Context c, AdSource s, PositionConfigBean.PositionConfigItem i, IAdListener l, AdWorkerParams p, String id) {
            super(c, s, i, l, p, id);
        }

        @Override
        protected void loadAdInternal() {
            adListener.onAdLoaded();
        }

        @Override
        protected void doShow(Activity activity) {
            reportWin();
            adListener.onAdShowed();
        }
    }

    @Before
    public void setUp() throws Exception {
        bidServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + bidServer.getAddress().getPort();
        bidServer.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String answer = "";
            if (path.equals("/bid")) {
                answer = "{\"bidToken\":\"t1\",\"bidItems\":[{\"prices\":[{\"price\":\"" + bidPrice
                        + "\",\"winUrl\":\"" + base + "/win\",\"lossUrl\":\"" + base + "/loss\"}]}]}";
            } else {
                notices.add(path);
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        bidServer.start();
        MobvistaBidController.getInstance().setBidUrl(base + "/bid");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneAdSdk.registerAdSource("mintegral", new mobvistaSource("mintegral", "app-1"), BiddingLoader::new);
        SceneAdSdk.registerAdSource("fixed", new AdSource("fixed"), com.obraren.sceneadsdk.adcore.core.AdWorkerTest.FillingLoader::new);
    }

    @After
    public void tearDown() {
        bidServer.stop(0);
        MobvistaBidController.getInstance().setBidUrl(null);
        AdConfigManager.getInstance().clear();
    }

    private AdWorker loadGroup() throws InterruptedException {
        PositionConfigBean.PositionConfigItem bidding = com.obraren.sceneadsdk.adcore.core.AdWorkerTest.item("mintegral", 1, 0);
        bidding.setProperty(5);
        com.obraren.sceneadsdk.adcore.core.AdWorkerTest.position("bid", bidding, com.obraren.sceneadsdk.adcore.core.AdWorkerTest.item("fixed", 1, 20));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("bid"));
        worker.load();
        await(worker::isReady);
        return worker;
    }

    @Test
    public void higherBidWinsAndItsWinNoticeGoesOutOnShow() throws InterruptedException {
        bidPrice = "30.5";
        AdWorker worker = loadGroup();
        assertEquals(30.5, worker.getAdInfo().getEcpm(), 0);
        worker.show(activity);
        await(() -> !notices.isEmpty());
        assertEquals(Arrays.asList("/win"), notices);
    }

    @Test
    public void lowerBidLosesToTheGroupAndSendsItsLossNotice() throws InterruptedException {
        bidPrice = "12";
        AdWorker worker = loadGroup();
        assertEquals(20, worker.getAdInfo().getEcpm(), 0);
        await(() -> !notices.isEmpty());
        assertEquals(Arrays.asList("/loss"), notices);
    }

    @Test
    public void noBidAnswerMovesOnToTheOtherSource() throws InterruptedException {
        MobvistaBidController.getInstance().setBidUrl(null);
        AdWorker worker = loadGroup();
        assertTrue(worker.isReady());
        assertEquals(20, worker.getAdInfo().getEcpm(), 0);
    }
}

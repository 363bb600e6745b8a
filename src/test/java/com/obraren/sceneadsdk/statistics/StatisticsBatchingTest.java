/*
 * Checks StatisticsManager's batching against a local HTTP server whose reply code the test
 * switches between 200 and 500. Events are first saved in the Stat table; a batch goes out when 20
 * are waiting or when the main looper's clock passes the timer, successful rows are deleted, and
 * failed ones come back. Under paused looper mode, time only moves when advance runs the main
 * looper, while idleBackground drains the table's own loopers.
 */
package com.obraren.sceneadsdk.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obraren.sceneadsdk.statistics.cache.repository.StatRepository;
import com.obraren.tool.network.AccountManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.AppServerRule;

/** Events wait in the Stat table and go to the server in batches. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StatisticsBatchingTest {

    private HttpServer server;
    /**
     * A thread-safe list, because the server's handler thread adds batches while the test thread
     * reads them.
     */
    private final List<JSONArray> batches = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that the handler thread sees the code the test sets.
     */
    private volatile int answerCode = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only accepted batches are recorded, so a batch answered with 500 never appears here.
            if (exchange.getRequestURI().getPath().endsWith("/batch") && answerCode == 200) {
                batches.add(JSON.parseObject(body).getJSONArray("events"));
            }
            // Every reply is HTTP 200; success or failure is carried only by the code field in the
            // body.
            byte[] answer = ("{\"code\":" + answerCode + ",\"msg\":\"m\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        AccountManager.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void flushesAtItsCountAndOnItsTimerAndKeepsWhatFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatisticsManager manager = StatisticsManager.getInstance(app);

        for (int i = 0; i < 20; i++) {
            manager.trackEvent("step_" + i, new JSONObject().put("n", i));
        }
        // Twenty events reach the count that triggers a flush, and they are sent as one batch in
        // tracking order.
        waitFor(() -> batches.size() == 1);
        assertEquals(20, batches.get(0).size());
        assertEquals("step_0", batches.get(0).getJSONObject(0).getString("event"));
        assertEquals(0, batches.get(0).getJSONObject(0).getJSONObject("properties").getIntValue("n"));
        waitFor(() -> StatRepository.getDao().count() == 0);

        answerCode = 500;
        manager.trackEvent("lonely", new JSONObject());
        waitFor(() -> StatRepository.getDao().count() == 1);
        advance(15_000);
        // The lonely row leaves the table while its batch is in flight, then returns once the 500
        // answer comes back.
        waitFor(() -> StatRepository.getDao().count() == 0);
        waitFor(() -> StatRepository.getDao().count() == 1);
        assertEquals(1, batches.size());

        answerCode = 200;
        // The kept lonely event and this one go out together, as a batch of 2.
        manager.trackEvent("second", new JSONObject());
        advance(15_000);
        waitFor(() -> batches.size() == 2);
        assertEquals(2, batches.get(1).size());
        waitFor(() -> StatRepository.getDao().count() == 0);
    }

    @Test
    public void eventSavedWhileTheTableIsLockedIsRetriedUntilItIsFree() throws Exception {
        StatisticsManager manager = StatisticsManager.getInstance(RuntimeEnvironment.getApplication());
        idleBackground();
        // another connection holds the write lock: the event's save fails, and fails again 3 s later
        SQLiteDatabase other = SQLiteDatabase.openDatabase(
                StatRepository.getDatabase().getOpenHelper().getWritableDatabase().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        other.beginTransactionNonExclusive();
        manager.trackEvent("while_locked", new JSONObject());
        idleBackground();
        advance(3_000);
        idleBackground();
        other.endTransaction();
        other.close();
        // With the lock released, the next retry within 5 s stores the event.
        advance(5_000);
        waitFor(() -> StatRepository.getDao().queryAll().stream().anyMatch(stat -> stat.type.equals("while_locked")));
    }

    /** Waits until the live background loopers (the Stat table's among them) have run what is due. */
    private static void idleBackground() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Skips the main looper, which advance drives, and any looper whose thread has ended.
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    private static void advance(long millis) {
        // Moves the paused main looper's clock forward and runs every task that is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", AppServerRule.await(condition));
    }
}

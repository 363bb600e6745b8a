/*
 * Sends config requests to a loopback HttpServer started for each test. Its handler answers every
 * path with the current answer string as HTTP 200, or an empty 404 when answer is null, and the
 * base URL points at its port. Listener callbacks append to results. await(count) polls the list's
 * size and then asserts exactly count entries, so an extra callback also fails. Tests change
 * answer between requests to move from success to failure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.base.net.RequestListener;
import com.obraren.tool.network.AccountManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.AppServerRule;

/** Config requests against a loopback server whose answer each test sets (null: HTTP 404). */
@RunWith(RobolectricTestRunner.class)
public class ConfigRequestsTest {

    HttpServer server;
    /**
     * Set by the test thread and read by the server's thread while handling a request.
     */
    volatile String answer;
    final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpExchange there is no body; a length of 0 would mean
            // chunked.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AccountManager.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    void await(int count) throws InterruptedException {
        // The poll result is ignored; the size assertion reports a miss or an extra result.
        AppServerRule.await(() -> results.size() >= count);
        assertEquals(count, results.size());
    }

    @Test
    public void configFetcherHandsOnTheConfigOrTheFailure() throws Exception {
        RequestListener<ConfigData> listener = new RequestListener<ConfigData>() {
            public void onSuccess(ConfigData data) { results.add(data); }
            public void onFail(String msg) { results.add("fail"); }
        };
        // Code 200 with an empty data object counts as success and yields a ConfigData.
        answer = "{\"code\":200,\"data\":{}}";
        ConfigFetcher.getInstance(RuntimeEnvironment.getApplication()).fetchConfig(listener);
        await(1);
        assertTrue(results.get(0) instanceof ConfigData);

        // With the server answering 404, the fetcher must call onFail.
        answer = null;
        ConfigFetcher.getInstance(RuntimeEnvironment.getApplication()).fetchConfig(listener);
        await(2);
        assertEquals("fail", results.get(1));
    }

    /** A position's config: the server's answer (the object under its key), then, while the server fails, the
     * copy AdConfigCache kept of it, and for a position never answered the app's local default. */
    @Test
    public void positionConfigComesFromTheServerThenItsCacheThenTheLocalDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is initialised before any position config is requested.
        SceneAdSdk.init(app, new SceneAdParams());
        AdConfigManager configs = AdConfigManager.getInstance();
        // The answer holds one ad config, with platform "fills" and ad id "server-code".
        answer = "{\"\":{\"adConfig\":[{\"adPlatform\":\"fills\",\"adId\":\"server-code\"}]}}";
        configs.getPositionConfig(app, "p", null, null, results::add);
        await(1);
        assertEquals(AdConfigManager.FLAG_SERVER, configs.getConfigFlag());

        // After clear, with the server now failing, the same position must come from the cache
        // flag with the id served earlier.
        configs.clear();
        answer = null;
        configs.getPositionConfig(app, "p", null, null, results::add);
        await(2);
        assertEquals(AdConfigManager.FLAG_CACHE, configs.getConfigFlag());
        PositionConfigBean cached = (PositionConfigBean) results.get(1);
        assertEquals("server-code", cached.getAdConfig().get(0).getAdId());
        assertTrue(cached.isCache());

        // "other" was never answered, so it has no cached copy and falls back to a non-null local
        // config.
        configs.getPositionConfig(app, "other", null, null, results::add);
        await(3);
        assertEquals(AdConfigManager.FLAG_LOCAL, configs.getConfigFlag());
        assertNotNull(results.get(2));
    }
}

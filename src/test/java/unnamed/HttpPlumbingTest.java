/*
 * Tests HTTP plumbing against a local app server run by a JUnit rule: the JSON content request,
 * which hands the response's data to the success listener and a server error code to the error
 * listener; a URLConnection-based connector; and a string request body turned into an HttpEntity
 * with an offset and a byte-count listener. Requests answer asynchronously, so results go into a
 * thread-safe list that the test awaits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.tool.network.AccountManager;

import org.apache.http.HttpEntity;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Clock;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.AppServer;
import stubs.server.AppServerRule;

/** The OkHttp content request and the URLConnection and stream-entity helpers against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpPlumbingTest {

    @Rule
    public final AppServerRule server = new AppServerRule(Clock.systemDefaultZone());

    @Test
    public void contentRequestUnwrapsDataAndReportsServerCodes() throws Exception {
        List<Object> answers = new CopyOnWriteArrayList<>();
        // The same sign-in is sent twice: the first answer carries the coins, the second is the
        // server's already-signed error code.
        for (int i = 0; i < 2; i++) {
            ContentRequestBuilder.create(RuntimeEnvironment.getApplication())
                    .setUrl(AccountManager.buildUrl("scenead_core_service/api/signIn"))
                    .addHeader("scene", "test")
                    .setBody(new JSONObject())
                    .setSuccessListener(answers::add)
                    .setErrorListener(answers::add)
                    .build()
                    .request();
            int sent = i + 1;
            // sent is an effectively final copy of i + 1 for the lambda; waiting after each send
            // keeps answers in send order.
            AppServerRule.await(() -> answers.size() >= sent);
        }
        assertEquals(AppServer.SIGN_IN_COINS, ((JSONObject) answers.get(0)).getInt("coin"));
        assertEquals(AppServer.ALREADY_SIGNED, ((QuavafenServerError) answers.get(1)).getErrorCode());
    }

    @Test
    public void connectorReadsStatusAndBodyAndEntityCountsItsBytes() throws Throwable {
        Connection connection = new HttpUrlConnector.ConnectionFactory(new HttpUrlConnector.ConnectionConfig().setReadTimeout(5000))
                .open(AccountManager.buildUrl("tool-step-service/api/common/getTimeStamp"));
        connection.setMethod("GET");
        // execute sends the request, and only then are the status code and body read.
        connection.execute();
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        connection.getInputStream().transferTo(body);
        assertTrue(body.toString("UTF-8").contains("\"code\":200"));
        connection.release();

        long[] progress = new long[1];
        // "步数=1" is 3 + 3 + 2 = 8 UTF-8 bytes; an offset of 3 skips the first character's three
        // bytes, leaving 5 bytes that decode to "数=1".
        StringRequestBody entity = new StringRequestBody().append("步数").append("=1");
        entity.setListener(bytes -> progress[0] = bytes);
        entity.setOffset(3);
        HttpEntity http = (HttpEntity) entity.toHttpEntity();
        assertEquals(5, http.getContentLength());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        http.getContent().transferTo(out);
        assertEquals("数=1", out.toString("UTF-8"));
        // The listener's last count equals the 5 bytes streamed after the offset.
        assertEquals(5, progress[0]);
    }
}

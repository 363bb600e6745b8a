/*
 * Runs the SDK's Volley requests against the stub app server from AppServerRule. Both listeners of
 * each request add to answers, so one ordered list holds successes and errors alike. signIn sends
 * one request, and await checks that exactly the expected number of answers arrived.
 */
package com.obraren.sceneadsdk.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

import stubs.server.AppServer;
import stubs.server.AppServerRule;
import unnamed.ApiRequest;
import unnamed.WxLoginManager;

/** The SDK's Volley requests: the envelope's data reaches the success listener, a server code or an unknown path the error listener; the SDK user's load. */
@RunWith(RobolectricTestRunner.class)
public class BaseNetRequestTest {

    @Rule
    public final AppServerRule server = new AppServerRule(Clock.systemDefaultZone());
    /**
     * Written from response callbacks and read by the test, in arrival order.
     */
    final List<Object> answers = new ArrayList<>();

    private void signIn() throws InterruptedException {
        int before = answers.size();
        Application app = RuntimeEnvironment.getApplication();
        BaseNetRequest.requestBuilder(app)
                .url(ApiUrls.buildUrl(ApiUrls.getBaseUrl(), "scenead_core_service/api", "signIn"))
                .json(new JSONObject())
                .success(answers::add)
                .fail(answers::add)
                .build()
                .request();
        // Waits for exactly one new answer, whether success or error.
        await(before + 1);
    }

    private void await(int count) throws InterruptedException {
        AppServerRule.await(() -> answers.size() >= count);
        // Polling stops at count or more, so this equality fails if extra answers came in.
        assertEquals(count, answers.size());
    }

    @Test
    public void envelopeIsUnwrappedAndErrorsCarryTheServersCode() throws Exception {
        signIn();
        assertEquals(AppServer.SIGN_IN_COINS, ((JSONObject) answers.get(0)).getInt("awardCoin"));
        // The server refuses a second sign-in, and its code arrives on the error side as a
        // QuavafenServerError.
        signIn();
        assertEquals(AppServer.ALREADY_SIGNED, ((QuavafenServerError) answers.get(1)).getErrorCode());

        // The stub does not know fetchEvents' path, so the 404 surfaces as a plain VolleyError.
        new ApiRequest(RuntimeEnvironment.getApplication()).fetchEvents(answers::add, answers::add);
        await(3);
        assertTrue(answers.get(2) instanceof VolleyError);
        assertEquals(404, ((VolleyError) answers.get(2)).networkResponse.statusCode);
    }

    @Test
    public void sdkUserLoadsOnceForQueuedCallersAndItsFailureReachesEach() throws Exception {
        SceneAdSdk.init(RuntimeEnvironment.getApplication(), new SceneAdParams());
        WxLoginManager user = (WxLoginManager) ServiceLocator.getService(IUserService.class);
        user.loadUserLoginResult(answers::add, answers::add);
        user.loadUserLoginResult(answers::add, answers::add);
        await(2);
        assertTrue(answers.get(0) instanceof VolleyError);
        // Two queued callers trigger one load, and both receive the same error object.
        assertSame(answers.get(0), answers.get(1));
        // A failed load leaves no WeChat user info.
        assertNull(user.getWxUserInfo());

        // a refresh's failure goes to its error listener, and to none when it has none
        user.refreshUserInfo(answers::add, null);
        // Only this call has an error listener, so the total rises by one, to 3.
        user.refreshUserInfo(null, answers::add);
        await(3);
        assertTrue(answers.get(2) instanceof VolleyError);
    }
}

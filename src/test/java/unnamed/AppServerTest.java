/*
 * Drives the app's API classes against the server run by AppServerRule, whose clock is fixed at
 * SERVER_TIME. Each call reports through an IResponse that fills an Answer. Answer.await then
 * polls the done flag through AppServerRule.await and fails the test if no answer came. Calls made
 * later in a test see the server's earlier effects, such as a coin collected, a day signed or
 * events stored. This is what the "once" and "kept" assertions check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestPathInfo;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.tool.network.response.IResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;

import stubs.server.AppServer;
import stubs.server.AppServerRule;

/** The app's API classes through NetworkInitializer against the server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {

    /**
     * Epoch milliseconds reported by the server's clock; the time test expects exactly this value
     * back.
     */
    static final long SERVER_TIME = Instant.parse("2030-01-02T10:00:00Z").toEpochMilli();
    @Rule
    public final AppServerRule server = new AppServerRule(Clock.fixed(Instant.ofEpochMilli(SERVER_TIME), ZoneId.systemDefault()));

    /** Collects one answer; waits for it while running the main looper. */
    static class Answer<T> {
        /**
         * done marks either outcome; data is set only on success and code only on failure.
         */
        boolean done;
        T data;
        String code;

        void ok(T d) {
            data = d;
            done = true;
        }

        void fail(String c) {
            code = c;
            done = true;
        }

        /**
         * Returns this so a test can read data or code in the same expression; the assertion fails
         * with "answered" when polling gives up.
         */
        Answer<T> await() throws InterruptedException {
            assertTrue("answered", AppServerRule.await(() -> done));
            return this;
        }
    }

    @Test
    public void timeIsTheServersAndHiddenPathsFail() throws Exception {
        Answer<Long> time = new Answer<>();
        TimeStampApi.requestAppBaseTimeStamp(new IResponse<Long>() {
            public void onSuccess(Long d) { time.ok(d); }
            public void onFailure(String c, String m) { time.fail(c); }
        });
        // The value must be the server's fixed time, not the device clock.
        assertEquals(Long.valueOf(SERVER_TIME), time.await().data);

        Answer<Object> hidden = new Answer<>();
        // getCount asks for a path the server answers with 404, and the HTTP status comes back as
        // the failure code.
        NetworkApi.getCount(new IResponse<Integer>() {
            public void onSuccess(Integer d) { hidden.ok(d); }
            public void onFailure(String c, String m) { hidden.fail(c); }
        });
        assertEquals("404", hidden.await().code);
    }

    @Test
    public void coinIsCollectedOncePerDay() throws Exception {
        Answer<Object> first = new Answer<>();
        Answer<Object> again = new Answer<>();
        CoinApi.clickCoin(1, 7, 2, new IResponse() {
            public void onSuccess(Object d) { first.ok(d); }
            public void onFailure(String c, String m) { first.fail(c); }
        });
        // The first click must be answered before the second is sent, so the server has recorded
        // it when the repeat arrives.
        first.await();
        CoinApi.clickCoin(1, 7, 2, new IResponse() {
            public void onSuccess(Object d) { again.ok(d); }
            public void onFailure(String c, String m) { again.fail(c); }
        });
        // The first answer is a fastjson object whose "coin" field equals the server's click
        // reward.
        assertEquals(AppServer.CLICK_COINS, ((com.alibaba.fastjson.JSONObject) first.data).getIntValue("coin"));
        // The same arguments on the same fixed day are refused with the server's already-collected
        // code, as a string.
        assertEquals(String.valueOf(AppServer.ALREADY_COLLECTED), again.await().code);
    }

    @Test
    public void signInTwiceOnADayCountsOnce() throws Exception {
        Answer<SignDialogRewardResData> first = new Answer<>();
        Answer<SignDialogRewardResData> again = new Answer<>();
        SignApi.postSignIn(new IResponse<SignDialogRewardResData>() {
            public void onSuccess(SignDialogRewardResData d) { first.ok(d); }
            public void onFailure(String c, String m) { first.fail(c); }
        });
        // Awaiting here ensures the first sign-in is stored before the second is posted.
        assertEquals(AppServer.SIGN_IN_COINS, first.await().data.getAwardCoin());
        SignApi.postSignIn(new IResponse<SignDialogRewardResData>() {
            public void onSuccess(SignDialogRewardResData d) { again.ok(d); }
            public void onFailure(String c, String m) { again.fail(c); }
        });
        assertEquals(String.valueOf(AppServer.ALREADY_SIGNED), again.await().code);

        Answer<Object> count = new Answer<>();
        SignApi.queryTodaySignCount(new IResponse() {
            public void onSuccess(Object d) { count.ok(d); }
            public void onFailure(String c, String m) { count.fail(c); }
        });
        // Two sign-in attempts leave a count of 1, because the refused one is not counted.
        assertEquals(1, count.await().data);
        Answer<SignResponseData> info = new Answer<>();
        SignApi.querySignInfo(new IResponse<SignResponseData>() {
            public void onSuccess(SignResponseData d) { info.ok(d); }
            public void onFailure(String c, String m) { info.fail(c); }
        });
        // The sign info must agree with the single accepted sign-in: signed today, one day, and
        // that sign-in's coin reward.
        SignResponseData state = info.await().data;
        assertTrue(state.isTodaySign());
        assertEquals(1, state.getSignDays());
        assertEquals(AppServer.SIGN_IN_COINS, state.getCoin());
    }

    /** Batched and raw events are kept by the server and counted in the properties it hands out, which the app registers. */
    @Test
    public void statisticsAreKeptAndCountedInTheRegisteredProperties() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 20 tracked events plus the raw event below make the 21 that the loop waits for.
        for (int i = 0; i < 20; i++) {
            StatisticsManager.getInstance(app).trackEvent("step_" + i, new org.json.JSONObject());
        }
        RemoteAdEventLogger.getInstance(app).uploadRawEvent(3, "show", "splash", "1", "{}");
        int kept = 0;
        // Uploads are asynchronous, so the properties are fetched up to 100 times, 50 ms apart
        // (about 5 s), stopping once eventCount reaches 21.
        for (int asked = 0; asked < 100 && kept < 21; asked++) {
            Thread.sleep(50);
            Answer<com.alibaba.fastjson.JSONObject> properties = new Answer<>();
            ConfigRepository.getInstance(app).requestProperties(new IResponse<com.alibaba.fastjson.JSONObject>() {
                public void onSuccess(com.alibaba.fastjson.JSONObject d) { properties.ok(d); }
                public void onFailure(String c, String m) { properties.fail(c); }
            });
            kept = properties.await().data.getIntValue("eventCount");
        }
        assertTrue(kept >= 21);

        // After refresh, the super properties registered with the analytics SDK are polled until
        // their eventCount has caught up.
        ConfigRepository.getInstance(app).refresh();
        assertTrue(AppServerRule.await(() -> SensorsDataAPI.sharedInstance().getSuperProperties().optInt("eventCount") >= 21));
        // The registered properties also carry the app's own package name.
        assertEquals(app.getPackageName(), SensorsDataAPI.sharedInstance().getSuperProperties().getString("packageName"));
    }

    @Test
    public void abAnswersAreKept() throws Exception {
        Answer<Boolean> first = new Answer<>();
        Answer<Boolean> again = new Answer<>();
        // Both requests are sent before either is awaited, and they must still report the same
        // group.
        AbTestApi.fetchRedEnvelopeGroup(new IResponse<Boolean>() {
            public void onSuccess(Boolean d) { first.ok(d); }
            public void onFailure(String c, String m) { first.fail(c); }
        });
        AbTestApi.fetchRedEnvelopeGroup(new IResponse<Boolean>() {
            public void onSuccess(Boolean d) { again.ok(d); }
            public void onFailure(String c, String m) { again.fail(c); }
        });
        assertEquals(first.await().data, again.await().data);
        Answer<ABTestPathInfo> path = new Answer<>();
        AbTestApi.fetchAbTestPath(new IResponse<ABTestPathInfo>() {
            public void onSuccess(ABTestPathInfo d) { path.ok(d); }
            public void onFailure(String c, String m) { path.fail(c); }
        });
        // The path is a single letter, a or b.
        assertTrue(path.await().data.getPath().matches("[ab]"));
    }
}

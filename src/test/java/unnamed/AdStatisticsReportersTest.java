/*
 * Robolectric tests feed each statistics reporter one event and look for it where that reporter
 * writes: the last Sensors event's properties, AppLog's event list, the Stat table read through
 * StatRepository, or the requests a ScreensServer received. waitForStat is the shared polling
 * helper, also used by AdSdkSideJobsTest, because Stat rows may not be present right away and the
 * main looper has to be idled between checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.CacheErrorBean;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;
import com.obraren.sceneadsdk.statistics.cache.repository.StatRepository;
import com.obraren.tool.statistics.SensorsDataHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.screens.ScreensServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.AppServerRule;

/** The Sensors, AppLog, SDK-stat and raw-event reporters reach their stores (the Sensors and AppLog
 * replacements, the Stat table, the server) with their properties; hidden names are "" at run time. */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsReportersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Properties of the newest event returned by SensorsEventsTest.last().
     */
    private static JSONObject lastSensorsProperties() throws Exception {
        return SensorsEventsTest.last().getJSONObject("properties");
    }

    /**
     * Polls for up to 10 s, idling the main looper on each pass, and returns the first row whose
     * type matches exactly and whose data contains the marker. On timeout it throws an
     * AssertionError naming both. A marker unique to the test keeps rows left by other tests from
     * matching.
     */
    static Stat waitForStat(String type, String marker) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Stat stat : StatRepository.getDao().queryAll()) {
                if (stat.type.equals(type) && stat.data.contains(marker)) {
                    return stat;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no stat " + type + " with " + marker);
    }

    @Test
    public void sensorsEventsAndTheLaunchCount() throws Exception {
        SensorsDataHelper.initSdk(app, true, false);
        SensorsStatisticsReporter.trackSensorsEvent("mine", "withdraw_btn");
        assertEquals("withdraw_btn", lastSensorsProperties().getString(""));

        // The launch count must pick up the channel set in ChannelHolder.channel just before it.
        ChannelHolder.channel = "ch7";
        SensorsStatisticsReporter.trackLaunchCount();
        assertEquals("ch7", lastSensorsProperties().getString(""));
    }

    @Test
    public void statSourceReachesAppLogWithTheChannel() throws Exception {
        AppLogStatisticsReporter.init(app, "ch9");
        // The event's params come from the supplier; the checked JSON exception is rethrown
        // unchecked because the lambda cannot throw it.
        AppLogStatisticsReporter.reportEvent(() -> {
            try {
                return new JSONObject().put("ecpm", 12);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        List<JSONObject> events = AppLog.getEvents();
        // The newest AppLog event is the one just reported.
        JSONObject event = events.get(events.size() - 1);
        assertEquals("statisticssdk_uroi_ad", event.getString("event"));
        assertEquals("ch9", event.getString("channel"));
        assertEquals(12, event.getJSONObject("params").getInt("ecpm"));
    }

    @Test
    public void adEventsAndConfigErrorBeansAreStoredAndAlsoGoToSensors() throws Exception {
        SensorsDataHelper.initSdk(app, true, false);
        // The slot value also serves as the marker that waitForStat looks for.
        AdStatisticsReporter.reportEvent("ad_cache_hit", new JSONObject().put("slot", "a-17"));
        JSONObject data = new JSONObject(waitForStat("ad_cache_hit", "a-17").data);
        assertEquals("a-17", data.getString("slot"));

        // Sensors event count taken before the bean is reported, so exactly one more must follow.
        int sensors = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        CacheErrorBean bean = new CacheErrorBean();
        bean.key = "cfg-9";
        // Content that is not valid JSON must still be stored exactly as given.
        bean.content = "{broken";
        AdStatisticsReporter.reportBeanJson(bean);
        assertEquals("{broken", new JSONObject(waitForStat("", "cfg-9").data).getString("content"));
        assertEquals(sensors + 1, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
    }

    @Test
    public void guideStatIsStoredThroughTheSdkContext() throws Exception {
        // The builder chain ends in send(); the type value is the marker waited for.
        StatEventBuilder.create().withPage("home").withDuration(5).withSource("push").withType("guide-41").send();
        waitForStat("", "guide-41");
    }

    @Test
    public void rawAdEventReachesTheServer() throws Exception {
        try (ScreensServer server = new ScreensServer("{\"code\":200,\"msg\":\"ok\"}")) {
            RemoteAdEventLogger.getInstance(app).uploadRawEvent(3, "show", "splash", "1", "{\"k\":2}");
            // await pumps the main looper until the server has seen at least one request.
            AppServerRule.await(() -> !server.requests.isEmpty());
            String body = server.requests.get(0);
            // The request must start with EventUploader.EVENT_PATH and contain both "splash" and
            // "show"; the body is the failure message.
            assertTrue(body, body.startsWith("/" + EventUploader.EVENT_PATH));
            assertTrue(body, body.contains("splash") && body.contains("show"));
        }
    }
}

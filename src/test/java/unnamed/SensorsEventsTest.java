/*
 * Checks that an event tracked through AnalyticsEvents reaches the Sensors SDK's kept-event list
 * with its event name, window properties, login flag and the app tag as distinct id. The SDK is
 * started before each test, and last() reads the newest kept event.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.statistics.SensorsDataHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Events tracked by the app's code (a screen's helper) reach the Sensors replacement. */
@RunWith(RobolectricTestRunner.class)
public class SensorsEventsTest {

    @Before
    public void startSensors() {
        // Runs before each test, so sharedInstance() in last() finds an SDK started for this
        // application.
        SensorsDataHelper.initSdk(RuntimeEnvironment.getApplication(), true, false);
    }

    /** The last event the Sensors replacement kept. */
    public static JSONObject last() {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        // With no kept event, size() - 1 is -1 and get throws, so call this only after something
        // was tracked.
        return events.get(events.size() - 1);
    }

    @Test
    public void screenEventCarriesItsPropertiesAndTheLoginState() throws Exception {
        // Set before tracking, so the event built by the next call carries is_login true.
        AnalyticsEvents.setLoginState(true);
        AnalyticsEvents.trackWindowSignIn("sign", "show", "auto");

        JSONObject event = last();
        assertEquals("lbt_sign_in", event.getString("event"));
        JSONObject properties = event.getJSONObject("properties");
        assertEquals("sign", properties.getString("window_name"));
        assertEquals("show", properties.getString("window_state"));
        assertEquals("auto", properties.getString("window_trigger"));
        assertTrue(properties.getBoolean("is_login"));
        assertEquals(303, properties.getInt(""));
        assertEquals(AppTagHelper.getAppTag(RuntimeEnvironment.getApplication()), event.getString("distinct_id"));
    }
}

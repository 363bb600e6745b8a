/*
 * Builds JSON property sets for Sensors analytics events and sends them, some straight through
 * SensorsDataAPI's shared instance and some through SensorsDataHelper. Two static timestamps carry
 * state between calls: markStartTime sets the base that reportElapsedTime measures from, and
 * lastTime links successive reportStageInterval and reportFlagInterval calls. Property keys, event
 * names and log texts come from StringDecoder. A JSONException while building properties is
 * printed and that event is not sent.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import com.xmbranch.app.StringDecoder;
import com.obraren.tool.statistics.SensorsDataHelper;
import com.obraren.tool.utils.LogUtils;
import com.obraren.tool.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsStatisticsReporter {

    /**
     * Set only by markStartTime; while it is still 0, reportElapsedTime reports the current epoch
     * milliseconds rather than an elapsed span.
     */
    private static long startTime;

    /**
     * Shared by reportStageInterval and reportFlagInterval, so each one measures from whichever of
     * the two ran last.
     */
    private static long lastTime;

    /**
     * Sends name and position with two fixed pairs and the Android API level string from
     * TrackParams.
     */
    public static void trackSensorsEvent(String name, String position) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            properties.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            properties.put(StringDecoder.decodeValue(""), name);
            properties.put(StringDecoder.decodeValue(""), TrackParams.currentValue());
            properties.put(StringDecoder.decodeValue(""), position);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decodeValue(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public static void reportElapsedTime(String pageName, String loadName) {
        LogUtils.logd(StringDecoder.decodeValue(""), pageName + StringDecoder.decodeValue("") + loadName);
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decodeValue(""), pageName);
            properties.put(StringDecoder.decodeValue(""), loadName);
            // Milliseconds since markStartTime, e.g. marked at 1,000 and reported at 3,400 gives
            // 2,400.
            properties.put(StringDecoder.decodeValue(""), System.currentTimeMillis() - startTime);
            SensorsDataHelper.track(StringDecoder.decodeValue(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportStageInterval(String stage) {
        JSONObject properties = new JSONObject();
        try {
            // seconds since the previous stage report, 0 for the first one
            long interval = 0;
            if (lastTime > 0) {
                // Whole seconds by integer division: 2,999 ms since the last report gives 2.
                interval = (System.currentTimeMillis() - lastTime) / 1000;
            }
            // Taken after the interval so the next call measures from this one; the two
            // currentTimeMillis reads may differ by a few ms.
            lastTime = System.currentTimeMillis();
            properties.put(StringDecoder.decodeValue(""), stage);
            properties.put(StringDecoder.decodeValue(""), interval);
            SensorsDataHelper.track(StringDecoder.decodeValue(""), properties);
            LogUtils.logd(StringDecoder.decodeValue(""), properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the three given strings with the API level, straight through SensorsDataAPI.
     */
    public static void trackSensorsTriple(String key, String desc, String keyAcType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decodeValue(""), key);
            properties.put(StringDecoder.decodeValue(""), desc);
            properties.put(StringDecoder.decodeValue(""), keyAcType);
            properties.put(StringDecoder.decodeValue(""), TrackParams.currentValue());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decodeValue(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportFlagInterval(String stage, boolean adJudge) {
        JSONObject properties = new JSONObject();
        try {
            // seconds since the previous stage report, 0 for the first one
            long interval = 0;
            if (lastTime > 0) {
                interval = (System.currentTimeMillis() - lastTime) / 1000;
            }
            lastTime = System.currentTimeMillis();
            properties.put(StringDecoder.decodeValue(""), stage);
            properties.put(StringDecoder.decodeValue(""), adJudge);
            properties.put(StringDecoder.decodeValue(""), interval);
            SensorsDataHelper.track(StringDecoder.decodeValue(""), properties);
            LogUtils.logd(StringDecoder.decodeValue(""), properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackLaunchCount() {
        // Reads the stored count (0 if unset), adds one and stores it, so a stored 4 becomes 5;
        // this happens even if building the event then fails.
        int launchCount = PreferenceUtils.getInt(StringDecoder.decodeValue(""), 0);
        PreferenceUtils.putInt(StringDecoder.decodeValue(""), ++launchCount);
        JSONObject properties = new JSONObject();
        try {
            // Reads the count back from preferences rather than using launchCount, so it carries
            // the value just written.
            properties.put(StringDecoder.decodeValue(""), PreferenceUtils.getInt(StringDecoder.decodeValue(""), 0));
            properties.put(StringDecoder.decodeValue(""), ChannelHolder.channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decodeValue(""), properties);
            LogUtils.logi(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + PreferenceUtils.getInt(StringDecoder.decodeValue(""), 0) + StringDecoder.decodeValue("") + ChannelHolder.channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

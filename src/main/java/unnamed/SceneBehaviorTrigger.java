/*
 * Counts page and task events, saves each count with PreferenceUtils and reports it to
 * SceneAdSdk.triggerBehavior under behavior id 1070 or 13, but only within one day of a stored
 * start time. recordTriggerTime writes that start time once, and until it is written triggers are
 * always allowed. Each counter loads its saved value the first time it is used in the process. The
 * window flag is cached in a static field, so once the day has passed, later calls in the process
 * return false without reading preferences again.
 */
package unnamed;

import com.quavafen.stepaward.business.utils.LogUtils;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class SceneBehaviorTrigger {


    private static final int BEHAVIOR_ID_PAGE = 1070;

    private static final int BEHAVIOR_ID_TASK = 13;
    private static final String PAGE_COUNT_KEY = StringDecoder.decodeValue("");
    private static final String TASK_COUNT_KEY = StringDecoder.decodeValue("");
    private static final String TIME_KEY = StringDecoder.decodeValue("");
    private static int pageCount = 0;
    private static int taskCount = 0;

    // 自首次记录时间起一天内才允许触发
    private static boolean canTriggerToday = true;

    /**
     * Example: with a start time stored 25 hours ago, the difference exceeds 86,400,000 ms, so the
     * flag becomes false and every later call in this process returns false at once.
     */
    private static boolean isWithinDailyLimit() {
        if (!canTriggerToday) {
            return false;
        }

        long triggerTime = PreferenceUtils.getLong(TIME_KEY);
        // Zero means no start time has been stored yet, so triggering is allowed.
        if (triggerTime == 0) {
            canTriggerToday = true;
            return true;
        }

        long oneDayInMillis = 24 * 60 * 60 * 1000;
        canTriggerToday = (System.currentTimeMillis() - triggerTime) < oneDayInMillis;
        return canTriggerToday;
    }

    private static void incrementPageCount() {
        // Zero marks the count as not yet loaded; after the first increment it is at least 1, so
        // the load runs once per process.
        if (pageCount == 0) {
            pageCount = PreferenceUtils.getInt(PAGE_COUNT_KEY, 0);
        }
        pageCount++;
        PreferenceUtils.putInt(PAGE_COUNT_KEY, pageCount);
        LogUtils.log(TAG, StringDecoder.decodeValue("") + pageCount);
    }

    public static void recordTriggerTime() {
        // Keeps the first stored time, so the one-day window is measured from the earliest call
        // and is never reset here.
        if (PreferenceUtils.getLong(TIME_KEY) != 0) {
            return;
        }
        PreferenceUtils.putLong(TIME_KEY, System.currentTimeMillis());
    }

    private static void incrementTaskCount() {
        if (taskCount == 0) {
            taskCount = PreferenceUtils.getInt(TASK_COUNT_KEY, 0);
        }
        taskCount++;
        PreferenceUtils.putInt(TASK_COUNT_KEY, taskCount);
        LogUtils.log(TAG, StringDecoder.decodeValue("") + taskCount);
    }

    public static void recordTriggerTimeAndReturn() {
        recordTriggerTime();
    }

    public static void triggerPageBehavior() {
        if (!isWithinDailyLimit()) {
            LogUtils.log(TAG, StringDecoder.decodeValue(""));
            return;
        }

        // The count is raised and saved before the SDK call, so the SDK gets the new value, e.g. 5
        // after four earlier triggers.
        incrementPageCount();

        SceneAdSdk.triggerBehavior(BEHAVIOR_ID_PAGE, String.valueOf(pageCount));
        LogUtils.log(TAG, StringDecoder.decodeValue("") + pageCount);
    }

    public static void triggerTaskBehavior() {
        if (!isWithinDailyLimit()) {
            LogUtils.log(TAG, StringDecoder.decodeValue(""));
            return;
        }

        incrementTaskCount();
        SceneAdSdk.triggerBehavior(BEHAVIOR_ID_TASK, String.valueOf(taskCount));
        LogUtils.log(TAG, StringDecoder.decodeValue("") + taskCount);
    }

    static final String TAG = StringDecoder.decodeValue("");
}

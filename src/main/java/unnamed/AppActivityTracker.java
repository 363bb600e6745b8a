/*
 * Measures how long an AppActivity stays alive and reports that span as a statistics event.
 * Creation stores a timestamp keyed by the AppActivity class name, and destruction reads it back,
 * subtracts it from the current time and sends the difference along with the shared static
 * ContentConfig. setContentConfig should run before a destroy event so that the request carries a
 * config.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;

import java.util.HashMap;
import java.util.Map;

public final class AppActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ContentConfig contentConfig;
    /**
     * Keyed by class name rather than by instance, so a second AppActivity created before the
     * first is destroyed overwrites the earlier start time.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    public static void setContentConfig(ContentConfig contentConfig) {
        AppActivityTracker.contentConfig = contentConfig;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof AppActivity) {
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof AppActivity) {
            Long startTime = activityStartTimes.get(AppActivity.class.getName());
            // With no recorded creation, a start of 0 is used, so the duration equals the raw
            // current epoch milliseconds.
            if (startTime == null) {
                startTime = 0L;
            }

            long endTime = System.currentTimeMillis();
            // For example, created at 1000 ms and destroyed at 4500 ms gives a browse_duration of
            // 3500.
            long duration = endTime - startTime;
            ContentStatistics.newRequest("Hummer_LP_info_impression").config(contentConfig)
                    .put("browse_duration", duration)
                    .request();
        }
    }
}

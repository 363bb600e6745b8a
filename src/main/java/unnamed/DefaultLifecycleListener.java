/*
 * Listens to activity lifecycle events and writes one log line for each: a page is created or
 * destroyed, or the app goes to the foreground or the background. Each line names the activity's
 * class.
 */
package unnamed;

import android.app.Activity;

import com.obraren.tool.utils.LogUtils;

/**
 * 启动时登记的默认 Activity 监听：记录页面的创建、销毁与前后台切换
 */
public class DefaultLifecycleListener implements ActivityLifecycleTracker.ActivityListener {

    /**
     * All four events share this tag, so a single log filter shows the whole lifecycle sequence.
     */
    private static final String TAG = "lifecycle";

    @Override
    public void onActivityCreated(Activity activity) {
        LogUtils.log(TAG, "created " + activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.log(TAG, "destroyed " + activity.getClass().getName());
    }

    @Override
    public void onForeground(Activity activity) {
        LogUtils.log(TAG, "foreground " + activity.getClass().getName());
    }

    @Override
    public void onBackground(Activity activity) {
        LogUtils.log(TAG, "background " + activity.getClass().getName());
    }
}

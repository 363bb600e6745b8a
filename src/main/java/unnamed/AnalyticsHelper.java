/*
 * Provides one process-wide event tracker whose track and flush calls are forwarded unchanged to a
 * HostSensorsSource built from the Context given to the first getInstance call. Later getInstance
 * calls return that same helper and ignore their Context argument. registerLifecycleFlush hooks
 * into the application's activity callbacks so that buffered events are flushed each time the
 * number of started activities drops back to zero, as when the app leaves the foreground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * Lazily created singleton event tracker that delegates to {@link HostSensorsSource}.
 */
public final class AnalyticsHelper implements AnalyticsTracker {
  /**
   * Volatile so that the double-checked locking in getInstance hands other threads a fully
   * constructed helper, not a half-built one.
   */
  private static volatile AnalyticsHelper instance;

  private final AnalyticsTracker delegate;

  private AnalyticsHelper(Context context) {
    this.delegate = new HostSensorsSource(context);
  }

  public static AnalyticsHelper getInstance(Context context) {
    if (instance == null) {
      synchronized (AnalyticsHelper.class) {
        if (instance == null) {
          instance = new AnalyticsHelper(context);
        }
      }
    }
    return instance;
  }

  @Override
  public void flush() {
    delegate.flush();
  }

  @Override
  public void track(String eventName, JSONObject properties) {
    delegate.track(eventName, properties);
  }

  /** 注册应用生命周期回调，在没有已启动的 Activity 时刷新事件 */
  public void registerLifecycleFlush() {
    ServiceLocator.get(IModuleSceneAdService.class).getApplication()
            .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
        // Raised in onActivityStarted and lowered in onActivityStopped; with two started
        // activities it reaches 2, and a flush happens only after both have stopped.
        private int startedCount;

        private void flushIfIdle() {
          if (startedCount > 0) {
            return;
          }
          AnalyticsHelper.this.flush();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
          startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
          startedCount--;
          flushIfIdle();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    });
  }
}

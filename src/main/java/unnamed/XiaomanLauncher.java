/*
 * Wraps ContentSdk's Xiaoman scene API: launch opens the scene's activity, and trackEntrance
 * fetches the scene entrance asynchronously, records a show or click statistic on it and then
 * forwards the same event to AnalyticsEvents.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.obraren.content.ContentSdk;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanEntranceListener;

public class XiaomanLauncher {

    /**
     * 进入小漫
     *
     * @param sceneId 小漫入口ID
     */
    public static void launch(Context context, String sceneId) {
        // A null or empty id returns silently, so no activity starts.
        if (TextUtils.isEmpty(sceneId)) {
            return;
        }
        ContentSdk.api().launchXiaoman(sceneId)
                .startActivity(context);
    }

    /**
     * Unlike launch, sceneId is not checked here, and type must be non-null because equals is
     * called on it in the callback.
     */
    public static void trackEntrance(final Context context, final String type, final String sceneId, final String source) {
        ContentSdk.api().launchXiaoman(sceneId).getEntrance(context, new XiaomanEntranceListener() {
            @Override
            public void onSuccess(@NonNull XiaomanEntrance entrance) {
                // Only these two literal type strings record an SDK statistic; any other type
                // skips it but still reaches AnalyticsEvents.
                if (type.equals("展示")) {
                    entrance.statShow();
                } else if (type.equals("点击")) {
                    entrance.statClick();
                }
                AnalyticsEvents.trackXiaomanScene(type, sceneId, source);
            }

            // Fetch errors are ignored, so neither the SDK statistic nor the AnalyticsEvents call
            // happens.
            @Override
            public void onError(VolleyError volleyError) {

            }
        });

    }

}

// Stand-in for the Sensors Analytics SDK's auto-track hooks (not served): a click becomes an
// "$AppClick" event when click auto-tracking is on. loadUrl2 follows a WebView's own loadUrl to hook the
// page's analytics bridge: with nothing sent from here, there is no bridge to hook.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (view == null || !api.isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_CLICK)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            if (view.getId() != View.NO_ID && view.getResources() != null) {
                properties.put("$element_id", view.getResources().getResourceEntryName(view.getId()));
            }
            properties.put("$element_type", view.getClass().getSimpleName());
        } catch (JSONException | RuntimeException ignored) {
        }
        api.track("$AppClick", properties);
    }

    public static void loadUrl2(View webView, String url) {
    }
}

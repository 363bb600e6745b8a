package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.tool.network.AccountManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * A Sensors source whose events belong to one host's Sensors project; they go to the Sensors replacement.
 */
public abstract class BaseHostSensorsSource implements AnalyticsTracker {

    protected final Context context;

    protected BaseHostSensorsSource(Context context) {
        this.context = context;
    }

    /** The Sensors server address of this source. */
    protected abstract String getHost();

    /** The Sensors receiver of the named project on the app's server. */
    protected String getHostXmsensors(String project) {
        return AccountManager.buildUrl("sa?project=" + (TextUtils.isEmpty(project) ? "default" : project));
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    @Override
    public void flush() {
        SensorsDataAPI.sharedInstance().flush();
    }
}

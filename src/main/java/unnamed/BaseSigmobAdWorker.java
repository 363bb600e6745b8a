/*
 * Makes sure the loader has an activity once constructed, trying in turn the one the base class
 * set, the activity behind the given context, and the app's top activity.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Base of the Sigmob loaders, which load against an activity: the one of the context, else the top one.
 */
public abstract class BaseSigmobAdWorker extends AdLoader {

    public BaseSigmobAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        if (activity == null) {
            activity = ActivityUtils.getActivityByContext(context);
        }
        // The top activity is used when the context, for example the application context, has no
        // activity behind it; the field can still stay null.
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }
}

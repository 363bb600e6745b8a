/*
 * Native ad worker that adds nothing of its own. Its constructor passes context, ad source,
 * position config, listener, worker params and scene ad id unchanged to BaseNativeAdWorker, which
 * supplies all its behaviour.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class SceneAdWorker extends BaseNativeAdWorker {

    public SceneAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}

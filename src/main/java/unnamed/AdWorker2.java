package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Base of the Kuaishou loaders: the request scene of this position (Kuaishou ids are numbers; one that is
 * not asks for position 0, which the SDK refuses).
 */
public abstract class AdWorker2 extends AdLoader {

    public AdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    protected KsScene getKsScene() {
        long posId;
        try {
            posId = Long.parseLong(positionId.trim());
        } catch (RuntimeException e) {
            posId = 0;
        }
        return new KsScene.Builder(posId).adNum(1).build();
    }
}

/*
 * Toutiao express banner worker that differs from its parent only by setting expressHeight to 45.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class ExpressAdWorker extends ToutiaoExpressBannerAd {

    public ExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String codeId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, codeId);

        // Set after the superclass constructor has returned, so it replaces whatever value that
        // constructor left.
        expressHeight = 45;
    }
}

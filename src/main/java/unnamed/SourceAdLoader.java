/*
 * Ad loader that never loads anything from its own source. Once initialization finishes,
 * loadAfterInit records a load failure and calls loadNext. doShow has an empty body, so nothing is
 * shown from here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class SourceAdLoader extends AdLoader {
    public SourceAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The failure stat is recorded before loadNext, so this source is logged as failed before
        // the chain moves on.
        loadFailStat(StringDecoder.decodeValue(""));
        loadNext();
    }

    @Override
    protected void doShow(Activity rootActivity) {

    }
}

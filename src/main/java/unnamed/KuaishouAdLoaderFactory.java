/*
 * Maps an ad source and its position config to a Kuaishou ad worker chosen by ad type. It returns
 * null when the source type does not match the decoded key or when the type has no worker. A null
 * source or config is read as the empty type or as -1, so it falls through to null instead of
 * throwing.
 */
package unnamed;

import android.content.Context;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class KuaishouAdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceKey){
        String sourceType = source != null?source.getSourceType() : "";
        int adType = configItem != null? configItem.getAdType() : -1;

        // The expected source type is produced by StringDecoder each time this method runs.
        if (sourceType.equals(StringDecoder.decodeValue(""))) {
            // Types 1 to 7 and 9 each get a worker, so 9 gives KsInteractionLoader; 8 and any
            // other value return null.
            switch (adType){
                case 1:
                    // adSourceKey is passed in the position where the workers take sceneAdId.
                    return new KuaishouFeedAdWorker(context, source, configItem, adListener, adWorkerParams, adSourceKey);
                case 2:
                    return new KsFullScreenVideoLoader(context, source, configItem, adListener, adWorkerParams, adSourceKey);
                case 3:
                    return new KsTopsLoader(context, source, configItem, adListener, adWorkerParams, adSourceKey);
                case 4:
                    return new KsVideoLoader(context, source, configItem, adListener, adWorkerParams, adSourceKey);
                case 5:
                    return new KsRewardVideoLoader(context, source, configItem, adListener, adWorkerParams, adSourceKey);
                case 6:
                    return new KsDrawLoader(context, source, configItem, adListener, adWorkerParams, adSourceKey);
                case 7:
                    return new KsAdType7Loader(context, source, configItem, adListener, adWorkerParams, adSourceKey);
                case 9:
                    return new KsInteractionLoader(context, source, configItem, adListener, adWorkerParams, adSourceKey);
                default:
                    break;
            }
        }
        return null;
    }
}

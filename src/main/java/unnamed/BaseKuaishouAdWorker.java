package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/**
 * Base of the Kuaishou loaders: the request scene of this position (Kuaishou ids are numbers; one that is
 * not asks for position 0, which the SDK refuses).
 */
public abstract class BaseKuaishouAdWorker extends AdLoader {

    public BaseKuaishouAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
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

    /** A load that failed: moves on to the next source. */
    protected void onLoadError(int code, String msg) {
        loadNext();
        loadFailStat(code + "-" + msg);
    }

    /** The first ad of a load's answer, or null after moving on to the next source when there is none. */
    protected <T> T firstAd(List<T> ads) {
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            loadNext();
            loadFailStat("no ad");
            return null;
        }
        return ads.get(0);
    }

    /** Prices the loaded ad by its eCPM in cents (when it gives one) and tells the listener. */
    protected void onAdLoaded(int ecpm) {
        if (ecpm > 0) {
            setCurADSourceEcpmPrice(ecpm / 100.0);
        }
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}

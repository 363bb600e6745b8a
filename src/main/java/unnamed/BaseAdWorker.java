package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Base of the iQiyi and Umeng union loaders: a network error code moves on to the next source.
 */
public abstract class BaseAdWorker extends AdLoader {

    public BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    protected String getErrorMessage(int code, String message) {
        return message != null ? message : "error " + code;
    }

    /** The network could not fill: reports it and tries the next source. */
    protected void notifyError(int code, String message) {
        loadNext();
        loadFailStat(code + "-" + getErrorMessage(code, message));
    }
}

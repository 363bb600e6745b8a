package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * Base of the Meishu loaders: keeps the error the SDK reported before onAdError, gates a load on a position
 * id, and reports load and show failures with their code.
 */
public abstract class AbstractAdWorker extends AdLoader {
    protected int errorCode;
    protected String errorMessage;

    public AbstractAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /** False, and on to the next source, when there is no position id to ask for. */
    protected boolean canLoad() {
        if (!TextUtils.isEmpty(positionId)) {
            return true;
        }
        loadNext();
        loadFailStat(-1, "empty position id");
        return false;
    }

    protected void loadFailStat(int code, String message) {
        loadFailStat(code + "-" + message);
    }

    /** Reports a failed show and tells the listener. */
    protected void showFailStat(int code, String message) {
        showFailStat(code + "-" + message);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}

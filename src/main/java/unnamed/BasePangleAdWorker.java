/*
 * Shares the request setup of this network's loaders: one lazily created ad-native client per
 * worker, a request slot built from the position id, and the eCPM read from a bidding fill's
 * extras.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Map;

/**
 * Base of the Pangle loaders: the SDK's TTAdNative, the request slot of this position, and the price that a
 * filled ad's media extras carry.
 */
public abstract class BasePangleAdWorker extends AdLoader {
    private TTAdNative adNative;

    public BasePangleAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Created on first use from the loader's context, then reused by later loads of the same
     * worker.
     */
    protected TTAdNative getAdNative() {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        return adNative;
    }

    protected AdSlot getAdSlot() {
        // Asks for a single ad by this position's code id, allows deep links, and states a 1080 by
        // 1920 image size in vertical orientation.
        return new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
    }

    /** A bidding fill tells its price (in cents) under "price". */
    protected void handleMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        Object price = mediaExtraInfo != null ? mediaExtraInfo.get("price") : null;
        // Only a positive Number counts: a price of 250 becomes setCurADSourceEcpmPrice(2.5),
        // while missing extras, a string price or 0 leave the price as it was.
        if (price instanceof Number && ((Number) price).doubleValue() > 0) {
            setCurADSourceEcpmPrice(((Number) price).doubleValue() / 100);
        }
    }
}

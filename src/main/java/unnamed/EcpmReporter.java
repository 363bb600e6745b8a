/*
 * Listens for loaded ads and, for position types 4 and 6 only, asks AdEcpmManager for an eCPM
 * result. It logs that result and hands it on to the revenue callback as a string.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 上报广告的ecpm
 */
public class EcpmReporter implements AdRevenueListener {

    private static final String logTag = StringDecoder.decodeValue("");

    @Override
    public void onReset(RevenueCallback callback) {

    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void onAdLoaded(AdLoader loader, RevenueCallback callback) {
        if (loader == null) {
            return;
        }
        int positionType = loader.getPositionType();
        // Any other position type, for example 5, returns here without fetching or calling the
        // callback.
        if (positionType != 6 && positionType != 4) {
            return;
        }

        AdEcpmManager.getInstance().fetchEcpm(
            loader.getPositionType(),
            loader.getSource().getSourceType(),
            loader.getPositionId(),
            loader.getEcpm(),
            result -> {
                LogUtils.logd(logTag, StringDecoder.decodeValue("") + loader.getPositionId());
                LogUtils.logd(logTag, StringDecoder.decodeValue("") + result.toString());
                // The callback receives the result's toString form, not the object itself.
                callback.onRevenueChanged(result.toString());
            }
        );
    }
}

/*
 * Adapts a game request from BaoQuGameLoader to the AdRequestTask interface, using the app id,
 * slot id and position fixed at construction. loadAd submits the request, then relays either the
 * failure message or the stored position to the callback, skipping the callback when it is null.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.common.ad.AdRequestCallback;
import com.obraren.sceneadsdk.base.common.ad.AdRequestTask;
import com.obraren.sceneadsdk.base.net.NetRequestListener;

public class BaoQuGameAdLoader implements AdRequestTask {

    private String appId;
    private String slotId;
    private int position;

    public BaoQuGameAdLoader(String appId, String slotId, int position) {
        this.appId = appId;
        this.slotId = slotId;
        this.position = position;
    }

    @Override
    public void loadAd(final AdRequestCallback listener) {
        BaoQuGameLoader.getInstance().submitGameRequest(appId, slotId, new NetRequestListener<BaoQuGameResponse>() {
            @Override
            public void onFail(String message) {
                if (listener != null) {
                    listener.onFail(message);
                }
            }

            @Override
            public void onSuccess(BaoQuGameResponse response) {
                if (listener != null) {
                    // The response body is ignored, and only the position given to the constructor
                    // reaches the callback.
                    listener.onSuccess(position);
                }
            }
        });
    }
}

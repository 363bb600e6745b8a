/*
 * Loads and shows an MBridge SDK interstitial ad and passes its events on to the shared ad
 * listener. loadAdInternal builds a handler from the two placement IDs, attaches a listener that
 * forwards click, close, load and show events, and starts a preload. doShow later shows that same
 * handler, so it does nothing until a load has been started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class InterstitialAdSource extends BiddingAdLoader {

    /**
     * Created anew on each loadAdInternal call; null until the first load.
     */
    private MBInterstitialHandler interstitialHandler;

    public InterstitialAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    protected void doShow(Activity activity) {
        if (interstitialHandler != null) {
            // The SDK receives the current activity as a weak reference before show, so it does
            // not keep that activity from being garbage-collected.
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
            interstitialHandler.show();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return false;
    }

    @Override
    protected void loadAdInternal() {
        HashMap<String, Object> unitTempId = new HashMap<>();
        unitTempId.put(MBridgeConstans.PLACEMENT_ID, portionId);
        unitTempId.put(StringDecoder.decodeValue(""), portionId2);
        interstitialHandler = new MBInterstitialHandler(application, unitTempId);

        // The listener is attached before preload so that the load outcome is delivered to it.
        interstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialClosed(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + s);

                // On failure the next source is tried first, and then the failure reason is
                // recorded.
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds mBridgeIds, String s) {
                // Show failures are passed on with code -1 and the SDK's message.
                handleShowFailed(-1, s);
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        interstitialHandler.preload();
    }
}

package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import standin.ZhikeAdServer;

/**
 * Base of the in-house self-rendered loaders: the ad's material comes from the in-house ad server (its
 * stand-in: standin.ZhikeAdServer); the ad is drawn into the worker's container, or over an activity as an
 * interaction ad that the user closes.
 */
public abstract class BaseNativeAdWorker extends AdLoader {

    public BaseNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        ZhikeAdServer.requestMaterial(positionId, material -> {
            nativeAdData = new NativeAdData(material, adListener);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, error -> {
            loadNext();
            loadFailStat(error);
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    /** Shows the ad over the activity in the plain style under a Close button; its closing is the ad's close. */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat("no native ad or activity");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        NativeAdStyle28 style = new NativeAdStyle28(activity, null);
        style.setNativeData(nativeAdData);
        Dialog dialog = new Dialog(activity);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        page.addView(close);
        page.addView(style.getAdContainer());
        dialog.setContentView(page);
        dialog.setOnDismissListener(d -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
        nativeAdData.registerView(page, style.getClickView());
    }
}

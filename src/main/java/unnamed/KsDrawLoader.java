/*
 * Loads a Kuaishou draw video ad once the SDK is initialised, keeps the first ad returned, and
 * forwards its click, show and video-end events to the ad listener. Showing adds the ad's view to
 * the banner container from the worker params. So the load must finish before doShow, which does
 * nothing if no ad or container is present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.List;

/** Kuaishou draw video (adType 6), shown in the worker's container. */
public class KsDrawLoader extends BaseKuaishouAdWorker {
    /**
     * Set by the load callback and read by doShow; it stays null until an ad has loaded.
     */
    private KsDrawAd drawAd;

    public KsDrawLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadDrawAd(getKsScene(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load errors go straight to the base worker's error handling, with the SDK's code
                // and message.
                onLoadError(code, msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                drawAd = firstAd(ads);
                // When no ad is taken from the list, the method returns without telling the
                // listener that anything loaded.
                if (drawAd == null) {
                    return;
                }
                // The interaction listener is set before onAdLoaded, so a show that follows
                // straight away already reports its events.
                drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // Each forward checks adListener, because a worker may run with no
                        // listener.
                        if (adListener != null) adListener.onAdClicked();
                    }

                    @Override
                    public void onAdShow() {
                        if (adListener != null) adListener.onAdShowed();
                    }

                    // Play start, pause and resume have no counterpart in IAdListener, so they are
                    // ignored.
                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onVideoPlayPause() {
                    }

                    @Override
                    public void onVideoPlayResume() {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        if (adListener != null) adListener.onVideoFinish();
                    }

                    @Override
                    public void onVideoPlayError() {
                        // A playback error is only recorded as a failed show; the listener hears
                        // nothing.
                        showFailStat("video error");
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (drawAd == null || params == null || params.getBannerContainer() == null) {
            return;
        }
        // The view is created with the container's context, so it belongs to the container's
        // activity rather than to the one passed in.
        View view = drawAd.getDrawView(params.getBannerContainer().getContext());
        // A view that already has a parent is not added again. A repeated show would otherwise
        // make addView throw an IllegalStateException.
        if (view.getParent() == null) {
            params.getBannerContainer().addView(view);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as a feed source, as draw ads sit in a container like feed ads do.
        return AdSourceType.FEED;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}

/*
 * Gets a Kuaishou content page synchronously after the base worker's init and, on show, places its
 * fragment into the container held in params through the activity's fragment manager. A missing
 * page leads to loadNext and a recorded failure. A present page is reported loaded and handed over
 * when the listener, or the source listener behind a proxy, is a short-video listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleKuaiShouShortVideoListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;

/**
 * Kuaishou short-video content (adType 4): the content page is handed to a short-video listener when loaded,
 * and shown in the worker's container (which needs an id).
 */
public class KsVideoLoader extends BaseKuaishouAdWorker {
    private KsContentPage contentPage;

    public KsVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // loadContentPage returns the page directly rather than through a callback, so the result
        // is known before this method returns.
        contentPage = KsAdSDK.getLoadManager().loadContentPage(getKsScene());
        if (contentPage == null) {
            loadNext();
            loadFailStat("no content page");
            return;
        }
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        // A proxy listener is unwrapped to its source listener, so the short-video check sees the
        // caller's own listener.
        IAdListener target = adListener instanceof IAdListenerProxy ? ((IAdListenerProxy) adListener).getSourceListener() : adListener;
        if (target instanceof SimpleKuaiShouShortVideoListener) {
            ((SimpleKuaiShouShortVideoListener) target).onContentLoaded(contentPage);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Fragment replacement needs a FragmentActivity and a container with an id; if either is
        // missing, the method returns without reporting anything.
        if (contentPage == null || !(activity instanceof FragmentActivity) || params == null
                || params.getBannerContainer() == null || params.getBannerContainer().getId() == View.NO_ID) {
            return;
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(params.getBannerContainer().getId(), contentPage.getFragment())
                .commitAllowingStateLoss();
        // Shown is reported right after the commit is queued.
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}

/*
 * Shows a Baidu CpuAdView content feed as a plugin view. createView builds a FrameLayout first and
 * then calls loadAd, which creates the ad view from the app key, placement and slot in params,
 * requests data and adds the view to that container. Pause, resume, destroy and back-key calls
 * forward to the ad view once it exists and do nothing before that. Listener callbacks update the
 * optional IPluginViewState and send content statistics.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.obraren.content.ContentLog;
import com.obraren.content.IPluginViewState;
import com.obraren.content.IPluginWithViewState;
import com.obraren.content.network.stat.ContentStatistics;

/**
 * 百度内容聚合广告插件流的实现
 */
public final class BaiduInfoPlugin implements IPluginWithViewState {
    private final static String TAG = "info_baidu_InfoView";

    @Override
    public void setLoading(IPluginViewState viewState) {
        // Callbacks read this field when they fire, so a view state set after createView still
        // receives later error and loading changes.
        this.viewState = viewState;
    }

    private CpuAdView adView;
    private final InfoParams params;

    public BaiduInfoPlugin(InfoParams params) {
        this.params = params;
    }

    public void onPause() {
        if (adView != null) {
            adView.onPause();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.onDestroy();
        }
    }

    private FrameLayout container;

    public View createView(Context context) {
        container = new FrameLayout(context);
        loadAd(context);
        return container;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (adView != null) {
            return adView.onKeyBackDown(keyCode, event);
        }
        // Before createView has run there is no ad view, so the back key is left unconsumed.
        return false;
    }

    public void onResume() {
        if (adView != null) {
            adView.onResume();
        }
    }

    /**
     * 加载广告
     */
    private void loadAd(Context context) {
        CpuAdView.CpuAdViewInternalStatusListener adListener = new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void loadDataError(String s) {
                ContentLog.e(TAG, "loadDataError: " + s);
                if (viewState != null) {
                    // Any load failure is reported as error code 0, whatever message the SDK
                    // gives.
                    viewState.changeError(0);
                }
            }

            @Override
            public void onAdClick() {
                ContentLog.developD(TAG, "onAdClick: ");
                // An ad click only records this plugin's content config with the tracker and sends
                // no statistic, unlike a content click.
                AppActivityTracker.setContentConfig(params.getContentConfig());
            }

            @Override
            public void onAdImpression(String s) {
                if (viewState != null) {
                    // The first impression of either ads or content hides the loading indicator.
                    viewState.changeLoading(View.INVISIBLE);
                }
                ContentLog.developD(TAG, "impressionAdNums =  " + s);
            }

            @Override
            public void onContentClick() {
                ContentLog.developD(TAG, "onContentClick: ");
                ContentStatistics.newRequest("Hummer_info_click")
                        .config(params.getContentConfig())
                        .request();
                AppActivityTracker.setContentConfig(params.getContentConfig());
            }

            @Override
            public void onContentImpression(String s) {
                if (viewState != null) {
                    viewState.changeLoading(View.INVISIBLE);
                }
                ContentLog.developD(TAG, "impressionContentNums =  " + s);
                // Defaults to one event when the count string isn't a number. For example, "3"
                // sends three impression events, "abc" or null sends one, and "-2" sends none.
                int thisTimeImpressNums = 1;
                try {
                    thisTimeImpressNums = Integer.parseInt(s);
                } catch (Exception ignored) {
                }

                for (int i = 0; i < thisTimeImpressNums; i++) {
                    ContentStatistics.newRequest("Hummer_info_impression")
                            .config(params.getContentConfig())
                            .request();
                }
            }
        };

        adView = new CpuAdView(context,
                params.getAppKey(),
                params.getPlacementId(),
                params.getSlotId(),
                adListener);

        // Data is requested before the view is attached to the container.
        adView.requestData();

        if (container != null) {
            container.addView(adView);
        }
    }

    private IPluginViewState viewState;
}

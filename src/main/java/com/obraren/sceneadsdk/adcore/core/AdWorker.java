/*
 * Drives one ad position from config to show. In normal mode startLoad first takes a loader from
 * the cache pool; otherwise it asks AdConfigManager for the position's config, splits its items
 * into groups by ascending priority value, and loadGroup starts every loader of one group at once.
 * Each loader reports through its own LoaderListener, and checkGroupDone waits until every loader
 * of the group has filled or failed, then takes the highest getEcpmByProperty or moves on to the
 * next group. The winner stays in succeedLoader for show, getAdInfo and destroy.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.core.bean.AdInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AdEventDispatcher;
import unnamed.AdLoaderCacheManager;

/**
 * Loads one ad position: finds its sources, builds their loaders, loads them group by group (sources of the
 * same priority load together and the highest price wins) until one fills, shows it and hands every event on;
 * the stages of each load are timed by AdEventDispatcher under the load's session id.
 */
public class AdWorker {
    private static final String TAG = "SceneAdWorker";
    public static final int MODE_NORMAL = 0;
    /** Loads into the cache pool for a later worker of the same position. */
    public static final int MODE_FILL_CACHE = 1;

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    /**
     * Cache hits, failure checks and the final failure reach listeners through this main-looper
     * handler, so they run on the UI thread after the current call returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAdListener adListener;
    private int mode = MODE_NORMAL;
    private String sessionId;
    private PositionConfigBean positionConfig;
    /**
     * Groups of config items, lowest priority value first; groupIndex points at the next group to
     * start, not at the one loading.
     */
    private List<List<PositionConfigBean.PositionConfigItem>> groups = new ArrayList<>();
    private int groupIndex;
    /**
     * Holds the loaders of the group now loading. An item whose loader could not be built is left
     * out, so this list may be shorter than its group.
     */
    private final List<AdLoader> groupLoaders = new ArrayList<>();
    private AdLoader succeedLoader;
    private String lastError;
    /**
     * loading blocks a second start until the load is won or every group fails; destroyed blocks
     * new starts, late config answers and listener calls.
     */
    private boolean loading;
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public String getPosition() {
        // The position is the request's product id, or null when there is no request.
        return request != null ? request.getAdProductId() : null;
    }

    public void load() {
        startLoad(MODE_NORMAL);
    }

    /** Loads the position ahead of use; the ad waits in the cache pool. */
    public void loadPushCache() {
        startLoad(MODE_FILL_CACHE);
    }

    private void startLoad(int mode) {
        if (loading || destroyed) {
            return;
        }
        this.mode = mode;
        loading = true;
        succeedLoader = null;
        lastError = null;
        // A fresh session id for each load, registered with AdEventDispatcher before the start
        // event so that every stage of this load is timed under it.
        sessionId = UUID.randomUUID().toString();
        AdEventDispatcher.register(sessionId);
        AdEventDispatcher.dispatchStart(sessionId);
        // Only a normal load takes from the pool; a fill-cache load always fetches config, so it
        // cannot use up the ad it is meant to store.
        if (mode == MODE_NORMAL) {
            AdLoader cached = AdLoaderCacheManager.getInstance().removeLoader(getPosition());
            if (cached != null) {
                // Re-pointing the pooled loader at this worker makes its LoaderListener forward
                // events to this worker's listener.
                cached.setTargetWorker(this);
                LogUtils.logi(TAG, "position " + getPosition() + " from cache: " + cached);
                // Posted rather than called directly, so onAdLoaded reaches the listener after
                // load() returns, as it would for a fresh load.
                handler.post(() -> onGroupWon(cached));
                return;
            }
        }
        AdConfigManager.getInstance().getPositionConfig(context, getPosition(), params, adListener, config -> {
            // The config may arrive after destroy, and then nothing is loaded.
            if (destroyed) {
                return;
            }
            positionConfig = config;
            groups = groupByPriority(config);
            groupIndex = 0;
            loadGroup();
        });
    }

    /**
     * Example: priorities 2, 1, 2, 3 sort to 1, 2, 2, 3 and give the groups [1], [2, 2] and [3];
     * the sort is stable, so equal priorities keep their config order. A null config or null item
     * list gives no groups, and loadGroup then fails at once.
     */
    private static List<List<PositionConfigBean.PositionConfigItem>> groupByPriority(PositionConfigBean config) {
        List<List<PositionConfigBean.PositionConfigItem>> result = new ArrayList<>();
        if (config == null || config.getAdConfig() == null) {
            return result;
        }
        List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>(config.getAdConfig());
        items.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
        List<PositionConfigBean.PositionConfigItem> group = null;
        for (PositionConfigBean.PositionConfigItem item : items) {
            // Since the items are sorted, comparing with the group's first item is enough to tell
            // that a new priority has begun.
            if (group == null || group.get(0).getPriority() != item.getPriority()) {
                group = new ArrayList<>();
                result.add(group);
            }
            group.add(item);
        }
        return result;
    }

    private void loadGroup() {
        while (groupIndex < groups.size()) {
            // Skips every group in which no loader could be built and stops at the first group
            // that has at least one.
            groupLoaders.clear();
            for (PositionConfigBean.PositionConfigItem item : groups.get(groupIndex)) {
                LoaderListener listener = new LoaderListener();
                AdLoader loader = SceneAdSdk.createLoader(context, item, listener, params, sessionId);
                if (loader == null) {
                    LogUtils.logw(TAG, "no loader for " + item.getAdPlatform() + " type " + item.getAdType());
                    continue;
                }
                listener.loader = loader;
                loader.setTargetWorker(this);
                groupLoaders.add(loader);
            }
            // Advanced before any load starts, so a later loadGroup call from checkGroupDone
            // starts the following group rather than this one again.
            groupIndex++;
            if (!groupLoaders.isEmpty()) {
                // Loops over a copy, so a callback during load() that clears or refills
                // groupLoaders does not break the loop.
                for (AdLoader loader : new ArrayList<>(groupLoaders)) {
                    loader.load();
                }
                return;
            }
        }
        // Reached when no group is left with a buildable loader; the message is the last error a
        // loader set, or else a generic one.
        loading = false;
        AdEventDispatcher.dispatchFail(sessionId);
        String message = lastError != null ? lastError : "no ad source for position " + getPosition();
        handler.post(() -> {
            if (adListener != null && !destroyed) {
                adListener.onAdFailed(message);
            }
        });
    }

    /** A loader of the current group has filled: the others may give way to its price. */
    void onLoaderLoaded(AdLoader loader) {
        // Ignores loaders outside the current group, such as a late answer from a group already
        // passed, and loaders already marked failed.
        if (!groupLoaders.contains(loader) || loader.isFailed()) {
            return;
        }
        loader.onLoaded();
        // Every other loader of the group is shown this loader's price through
        // compareGroupAdLoaderEcpm.
        for (AdLoader other : new ArrayList<>(groupLoaders)) {
            if (other != loader) {
                other.compareGroupAdLoaderEcpm(loader);
            }
        }
        checkGroupDone();
    }

    /** Called by a loader's loadNext: that source gave up. */
    public void onLoaderFailed(AdLoader loader) {
        if (!groupLoaders.contains(loader)) {
            return;
        }
        // Posted, so the group check runs after the failing loader's own call has finished.
        handler.post(this::checkGroupDone);
    }

    public void setLastError(String message) {
        lastError = message;
    }

    private void checkGroupDone() {
        // Nothing to do once the load has been won or failed, or after destroy has emptied the
        // group.
        if (!loading || groupLoaders.isEmpty()) {
            return;
        }
        AdLoader best = null;
        for (AdLoader loader : groupLoaders) {
            // Any loader still pending ends the check, so the decision falls to whichever loader
            // finishes last.
            if (!loader.isLoaded() && !loader.isFailed()) {
                return;
            }
            // Uses strict greater-than, so of equal prices the earlier loader in the group wins:
            // ecpms 5, 8, 8 pick the first 8.
            if (loader.isLoaded() && (best == null || loader.getEcpmByProperty() > best.getEcpmByProperty())) {
                best = loader;
            }
        }
        // Every loader of the group failed, so the next group is tried.
        if (best == null) {
            loadGroup();
            return;
        }
        // Each other loader that filled is told it lost to the winner; failed ones are left alone.
        for (AdLoader loader : groupLoaders) {
            if (loader != best && loader.isLoaded()) {
                loader.biddingECPMLossTo(best);
            }
        }
        best.biddingECPMWinOver(best);
        onGroupWon(best);
    }

    private void onGroupWon(AdLoader winner) {
        loading = false;
        succeedLoader = winner;
        AdEventDispatcher.dispatchLoad(sessionId);
        LogUtils.logi(TAG, "position " + getPosition() + " filled by " + winner);
        SceneAdSdk.onAdLoaded(winner);
        // In fill-cache mode the winner is also put in the pool under this position, for a later
        // normal load to take.
        if (mode == MODE_FILL_CACHE) {
            AdLoaderCacheManager.getInstance().putLoader(getPosition(), winner);
        }
        if (adListener != null && !destroyed) {
            adListener.onAdLoaded();
        }
    }

    public void show(Activity activity) {
        // With no winner, the listener hears a show failure instead.
        if (succeedLoader == null) {
            LogUtils.logw(TAG, "position " + getPosition() + " has no loaded ad to show");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        AdEventDispatcher.dispatchShow(sessionId);
        succeedLoader.show(activity);
    }

    public void destroy() {
        destroyed = true;
        for (AdLoader loader : groupLoaders) {
            // In fill-cache mode the winner is spared because the pool holds it; every other
            // loader of the group is destroyed. Dropping the listener stops LoaderListener from
            // forwarding anything more to this worker.
            if (loader != succeedLoader || mode == MODE_NORMAL) {
                loader.destroy();
            }
        }
        groupLoaders.clear();
        adListener = null;
    }

    public AdInfo getAdInfo() {
        if (succeedLoader == null) {
            return null;
        }
        // Built anew from the winner on each call; null until a loader has won.
        return new AdInfo(succeedLoader.getSource() != null ? succeedLoader.getSource().getSourceType() : null,
                succeedLoader.getPositionId(), succeedLoader.getEcpm());
    }

    public AdLoader getSucceedLoader() {
        return succeedLoader;
    }

    public boolean isReady() {
        return succeedLoader != null;
    }

    public int getPositionType() {
        // Stays 0 until a config arrives, so a load served from the pool never sets it.
        return positionConfig != null ? positionConfig.getAdPositionType() : 0;
    }

    public boolean isNormalMode() {
        return mode == MODE_NORMAL;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return mode == MODE_FILL_CACHE;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        // Answers false whatever the mode, as does isFillHighEcpmPoolMode.
        return false;
    }

    public boolean isFillHighEcpmPoolMode() {
        return false;
    }

    /**
     * Stands between one loader and the listener of the worker that loader serves now (a pooled loader
     * passes to a later worker); that listener may be set or changed after load.
     */
    private static class LoaderListener implements IAdListenerProxy {
        /**
         * Set once the loader is built; until then target() finds no worker.
         */
        private AdLoader loader;

        private IAdListener target() {
            // Resolved on each event, so a pooled loader's events reach whichever worker holds it
            // now, and that worker's current listener.
            AdWorker worker = loader != null ? loader.getTargetWorker() : null;
            return worker != null && !worker.destroyed ? worker.adListener : null;
        }

        @Override
        public IAdListener getSourceListener() {
            return target();
        }

        @Override
        public void onAdLoaded() {
            if (loader != null && loader.getTargetWorker() != null) {
                // Goes to the worker the loader serves now, which checks that the loader belongs
                // to its current group.
                loader.getTargetWorker().onLoaderLoaded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (loader != null) {
                // The failure is not forwarded to the app's listener; the loader records it and is
                // left to move on.
                loader.loadFailStat(msg);
                loader.loadNextFromWorker();
            }
        }

        @Override
        public void onAdClicked() {
            // Clicks and closes are timed under the session id the loader reports.
            AdEventDispatcher.dispatchClick(loader.getSessionId());
            SceneAdSdk.onAdClicked(loader);
            IAdListener l = target();
            if (l != null) {
                l.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            // SceneAdSdk hears of the show before the app's listener does.
            SceneAdSdk.onAdShowed(loader);
            IAdListener l = target();
            if (l != null) {
                l.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            IAdListener l = target();
            if (l != null) {
                l.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            AdEventDispatcher.dispatchClose(loader.getSessionId());
            IAdListener l = target();
            if (l != null) {
                l.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            IAdListener l = target();
            if (l != null) {
                l.onVideoFinish();
            }
        }

        @Override
        public void onRewardFinish() {
            IAdListener l = target();
            if (l != null) {
                l.onRewardFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            IAdListener l = target();
            if (l != null) {
                l.onStimulateSuccess();
            }
        }

        @Override
        public void onSkippedVideo() {
            IAdListener l = target();
            if (l != null) {
                l.onSkippedVideo();
            }
        }
    }
}

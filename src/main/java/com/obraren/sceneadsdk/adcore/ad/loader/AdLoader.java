package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRenderFactory;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Loads and shows one source of a position through its network's SDK. Subclasses request the ad in
 * {@link #loadAfterInit()} and show it in {@link #doShow(Activity)}; on failure they call {@link #loadNext()}.
 */
public abstract class AdLoader {
    public static final String AD_LOG_TAG = "SceneAdLoader";
    /** How long a load may take before the worker moves on. */
    public static final long LOAD_TIMEOUT_MS = 10_000;
    /** How long a loaded ad may wait in the cache pool. */
    public static final long CACHE_EXPIRE_MS = 30 * 60_000;

    protected Context context;
    protected Application application;
    protected Activity activity;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    /** The network's ad code; portionId and portionId2 are its two parts when it holds "placement-unit". */
    protected String positionId;
    protected String portionId;
    protected String portionId2;
    protected String sceneAdId;
    protected int property;
    protected AdWorkerParams params;
    protected IAdListener adListener;
    protected boolean isTimeOut;
    protected boolean biddingS2SFailed;
    protected Double curADSourceEcpmPrice;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    protected long bestWaiting = LOAD_TIMEOUT_MS;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    /** The loaded ad of a self-rendered format, drawn by renderNativeView. */
    protected NativeAd<?> nativeAdData;

    private final AdSource source;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = this::onLoadTimeout;
    private AdWorker targetWorker;
    private boolean failed;
    private boolean loaded;
    private boolean shown;
    private boolean vAdPosIdRequest;
    private boolean highEcpmPoolCache;
    private long cacheTime;
    private int cacheQuoteCount;

    public AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        this.context = context;
        this.application = context != null ? (Application) context.getApplicationContext() : SceneAdSdk.getApplication();
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.source = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = adWorkerParams;
        this.sceneAdId = sceneAdId;
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            property = positionConfigItem.getProperty();
            if (positionId != null) {
                String[] parts = positionId.split("-", 2);
                portionId = parts[0];
                portionId2 = parts.length > 1 ? parts[1] : parts[0];
            }
            mStatisticsAdBean.setPlacementId(positionId);
            mStatisticsAdBean.setPriority(positionConfigItem.getPriority());
        }
        mStatisticsAdBean.setSourceId(adSource != null ? adSource.getSourceType() : null);
        mStatisticsAdBean.setSessionId(sceneAdId);
    }

    /** Starts the network if needed, then asks it for the ad. */
    public void load() {
        failed = false;
        loaded = false;
        isTimeOut = false;
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        resetLoadAdTimeOutHandler();
        try {
            if (source != null && !source.isReady()) {
                source.init(application, SceneAdSdk.getParams());
            }
            loadAfterInit();
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, getClass().getSimpleName() + " load: " + e);
            loadNext();
            loadFailStat(String.valueOf(e));
        }
    }

    protected abstract void loadAfterInit();

    protected abstract void doShow(Activity activity);

    public void show(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
        shown = true;
        doShow(activity);
    }

    /** This source gave up: the worker tries the next one. */
    protected void loadNext() {
        handler.removeCallbacks(timeoutTask);
        if (failed) {
            return;
        }
        failed = true;
        loaded = false;
        if (targetWorker != null) {
            targetWorker.onLoaderFailed(this);
        }
    }

    /** The worker's listener heard onAdFailed from the network's callbacks. */
    public void loadNextFromWorker() {
        loadNext();
    }

    /** The worker ends a group: these two tell a loader how its price did. */
    public void biddingECPMLossTo(AdLoader winner) {
        biddingECPMLoss(winner);
    }

    public void biddingECPMWinOver(AdLoader winner) {
        biddingECPMWin(winner);
    }

    /** Called by the worker's listener when the network has filled. */
    public void onLoaded() {
        handler.removeCallbacks(timeoutTask);
        loaded = true;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        mStatisticsAdBean.setAdEcpm(getEcpm());
    }

    /** Starts (or restarts) the wait for this source's answer. */
    protected void resetLoadAdTimeOutHandler() {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, bestWaiting);
    }

    private void onLoadTimeout() {
        if (loaded || failed) {
            return;
        }
        isTimeOut = true;
        loadFailStat("timeout " + bestWaiting + "ms");
        loadNext();
    }

    public void loadFailStat(String message) {
        LogUtils.logw(AD_LOG_TAG, getClass().getSimpleName() + " " + positionId + " load failed: " + message);
        if (targetWorker != null) {
            targetWorker.setLastError(message);
        }
    }

    public void showFailStat(String message) {
        LogUtils.logw(AD_LOG_TAG, getClass().getSimpleName() + " " + positionId + " show failed: " + message);
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    protected boolean isVideo() {
        return false;
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onDestroy() {
    }

    public void destroy() {
        handler.removeCallbacks(timeoutTask);
        onDestroy();
    }

    /** The advertiser's data the network holds, read for statistics; null when unknown. */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void biddingECPMLoss(AdLoader winner) {
        LogUtils.logd(AD_LOG_TAG, getClass().getSimpleName() + " lost to " + winner.getClass().getSimpleName());
    }

    protected void biddingECPMWin(AdLoader winner) {
        LogUtils.logd(AD_LOG_TAG, getClass().getSimpleName() + " won at " + getEcpmByProperty());
    }

    /** Another loader of the same group has filled at its price; a bidding loader may give way. */
    public void compareGroupAdLoaderEcpm(AdLoader adLoader) {
    }

    public void setCurADSourceEcpmPrice(Double price) {
        curADSourceEcpmPrice = price;
    }

    /** The price of this source: what the network told, else the configured one. */
    public double getEcpm() {
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    public Double getEcpmByProperty() {
        return getEcpm();
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return true;
    }

    public boolean isSupportPreLoad() {
        return false;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return targetWorker != null ? targetWorker.getPositionType() : 0;
    }

    public String getSessionId() {
        return sceneAdId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isHasTransferShow() {
        return shown;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker targetWorker) {
        this.targetWorker = targetWorker;
    }

    public AdLoader getSucceedLoader() {
        return targetWorker != null ? targetWorker.getSucceedLoader() : null;
    }

    public void setVADPosIdRequest() {
        vAdPosIdRequest = true;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    /** Marks this loaded ad as waiting in the pool from now. */
    public AdLoader toCache() {
        cacheTime = SystemClock.elapsedRealtime();
        return this;
    }

    public boolean isCacheExpired() {
        return SystemClock.elapsedRealtime() - cacheTime > CACHE_EXPIRE_MS;
    }

    public void setImpressionOrder(int order) {
        mStatisticsAdBean.setImpressionOrder(order);
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    /** Draws the self-rendered ad (nativeAdData) into the worker's container, in the worker's style or the plain one. */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or container");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        INativeAdRenderFactory factory = params.getCusStyleRenderFactory();
        INativeAdRender render = factory != null ? factory.getNativeAdRender(0, context, container, nativeAdData) : null;
        render = wrapperRender(render != null ? render : new NativeAdStyle28(context, container));
        render.setNativeData(nativeAdData);
        container.removeAllViews();
        container.addView(render.getAdContainer());
        nativeAdData.registerView(container, render.getClickView());
    }

    /** A loader may put its own style in place of the one chosen. */
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        return nativeAdRender;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + (source != null ? source.getSourceType() : "") + ", "
                + positionId + ", ecpm=" + getEcpm() + (TextUtils.isEmpty(sceneAdId) ? "" : ", " + sceneAdId) + "}";
    }
}

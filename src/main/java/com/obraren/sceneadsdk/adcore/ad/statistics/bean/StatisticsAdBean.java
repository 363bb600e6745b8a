/*
 * Holds, as private fields with getters, the figures that one ad load and show report: the ad's
 * content, its position and placement, the cache and pool it may come from, timings, counts and
 * ecpm values. Only eleven fields have setters, and the rest keep their initial value as far as
 * this class goes. Five ecpm fields start at -1 rather than 0, so a value that was never filled in
 * can be told apart from a real price of zero.
 */
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * What the statistics of one ad load and show report.
 */
public class StatisticsAdBean extends StatisticsBean {
    /**
     * These describe the promoted app and the ad's text and images; as strings they read null
     * until given a value.
     */
    private String adAppDeveloperName;
    private String adAppName;
    private String adAppPackageName;
    /**
     * The take fields and the two request times are longs and start at 0.
     */
    private long adClickTake;
    private long adCloseTake;
    private String adDesc;
    /**
     * Starts at 0; setAdEcpm is its only writer in this class.
     */
    private double adEcpm;
    /**
     * -1 marks an ecpm not yet known, while 0 stays a real price.
     */
    private double adEcpmReveal = -1;
    private String adIcon;
    private String adImage;
    private long adImpressionTake;
    private String adMode;
    private String adModule;
    private String adModuleName;
    /**
     * Also starts at -1; setAdPoolCachePlacementEcpm is the only way this class offers to change
     * it.
     */
    private double adPoolCachePlacementEcpm = -1;
    private int adPosDbId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String adReflectionAbnormalClassName;
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int adStyle;
    private String adStyleName;
    private String adTitle;
    private int adType;
    private String aderIds;
    private String adpoolAdposId;
    private String advertiser;
    /**
     * cachePlacementEcpm, currentPlacementEcpm and winAdPoolCachePlacementEcpm share the -1 start,
     * and none of them has a setter.
     */
    private double cachePlacementEcpm = -1;
    private String cachePlacementId;
    private int cachePlacementPriority;
    private String cacheSourceId;
    private long cacheTake;
    private int configResultCode;
    private String configResultMessage;
    private String crowdId;
    private double currentPlacementEcpm = -1;
    private String currentPlacementId;
    private int currentPlacementPriority;
    private String currentSourceId;
    private int ecpmLimit;
    private int fillCount;
    private long finishRequestTime;
    private int impressionOrder;
    private int impressionType;
    private int loadMode;
    private String mediation;
    private String mediationId;
    private String placementId;
    private String positionId;
    private int priority;
    /**
     * A boxed Double, so it reads null, not 0 or -1, until it is given a value.
     */
    private Double promotionPrdEcpm;
    private String sessionId;
    private int showLimit;
    private String sourceId;
    private long startRequestTime;
    private String stgId;
    private String stgName;
    private String stgType;
    private int stratifyBestWaiting;
    private int todayImpTimes;
    private int totalImpTimes;
    private int unitRequestNum;
    private int unitRequestType;
    private int weight;
    private double winAdPoolCachePlacementEcpm = -1;
    private String vAdPosId;
    private String vAdPosName;
    /**
     * False until given a value, as for any boolean field.
     */
    private boolean sourceRequestUpload;

    /**
     * Each getter returns its field as it stands. Setters exist only for adEcpm,
     * adPoolCachePlacementEcpm, adPositionType, aderIds, finishRequestTime, impressionOrder,
     * placementId, priority, sessionId, sourceId and startRequestTime.
     */
    public String getAdAppDeveloperName() { return adAppDeveloperName; }
    public String getAdAppName() { return adAppName; }
    public String getAdAppPackageName() { return adAppPackageName; }
    public long getAdClickTake() { return adClickTake; }
    public long getAdCloseTake() { return adCloseTake; }
    public String getAdDesc() { return adDesc; }
    public double getAdEcpm() { return adEcpm; }
    /**
     * Any double is kept as given, negatives included.
     */
    public void setAdEcpm(double adEcpm) { this.adEcpm = adEcpm; }
    public double getAdEcpmReveal() { return adEcpmReveal; }
    public String getAdIcon() { return adIcon; }
    public String getAdImage() { return adImage; }
    public long getAdImpressionTake() { return adImpressionTake; }
    public String getAdMode() { return adMode; }
    public String getAdModule() { return adModule; }
    public String getAdModuleName() { return adModuleName; }
    public double getAdPoolCachePlacementEcpm() { return adPoolCachePlacementEcpm; }
    /**
     * Replaces the -1 start; passing -1 again marks the price as unknown once more.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) { this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm; }
    public int getAdPosDbId() { return adPosDbId; }
    public String getAdPosId() { return adPosId; }
    public String getAdPosName() { return adPosName; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public String getAdReflectionAbnormalClassName() { return adReflectionAbnormalClassName; }
    public long getAdRequestTake() { return adRequestTake; }
    public long getAdRewardCloseTake() { return adRewardCloseTake; }
    public long getAdRewardTake() { return adRewardTake; }
    public int getAdSdkVersionCode() { return adSdkVersionCode; }
    public String getAdSdkVersionName() { return adSdkVersionName; }
    public int getAdStyle() { return adStyle; }
    public String getAdStyleName() { return adStyleName; }
    public String getAdTitle() { return adTitle; }
    public int getAdType() { return adType; }
    public String getAderIds() { return aderIds; }
    public void setAderIds(String aderIds) { this.aderIds = aderIds; }
    public String getAdpoolAdposId() { return adpoolAdposId; }
    public String getAdvertiser() { return advertiser; }
    public double getCachePlacementEcpm() { return cachePlacementEcpm; }
    public String getCachePlacementId() { return cachePlacementId; }
    public int getCachePlacementPriority() { return cachePlacementPriority; }
    public String getCacheSourceId() { return cacheSourceId; }
    public long getCacheTake() { return cacheTake; }
    public int getConfigResultCode() { return configResultCode; }
    public String getConfigResultMessage() { return configResultMessage; }
    public String getCrowdId() { return crowdId; }
    public double getCurrentPlacementEcpm() { return currentPlacementEcpm; }
    public String getCurrentPlacementId() { return currentPlacementId; }
    public int getCurrentPlacementPriority() { return currentPlacementPriority; }
    public String getCurrentSourceId() { return currentSourceId; }
    public int getEcpmLimit() { return ecpmLimit; }
    public int getFillCount() { return fillCount; }
    public long getFinishRequestTime() { return finishRequestTime; }
    /**
     * Start and finish times are set separately; the class keeps no link between them and does not
     * work out adRequestTake from them.
     */
    public void setFinishRequestTime(long finishRequestTime) { this.finishRequestTime = finishRequestTime; }
    public int getImpressionOrder() { return impressionOrder; }
    public void setImpressionOrder(int impressionOrder) { this.impressionOrder = impressionOrder; }
    public int getImpressionType() { return impressionType; }
    public int getLoadMode() { return loadMode; }
    public String getMediation() { return mediation; }
    public String getMediationId() { return mediationId; }
    public String getPlacementId() { return placementId; }
    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public String getPositionId() { return positionId; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    /**
     * May return null, and unboxing that into a double throws NullPointerException.
     */
    public Double getPromotionPrdEcpm() { return promotionPrdEcpm; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public int getShowLimit() { return showLimit; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public long getStartRequestTime() { return startRequestTime; }
    public void setStartRequestTime(long startRequestTime) { this.startRequestTime = startRequestTime; }
    public String getStgId() { return stgId; }
    public String getStgName() { return stgName; }
    public String getStgType() { return stgType; }
    public int getStratifyBestWaiting() { return stratifyBestWaiting; }
    public int getTodayImpTimes() { return todayImpTimes; }
    public int getTotalImpTimes() { return totalImpTimes; }
    public int getUnitRequestNum() { return unitRequestNum; }
    public int getUnitRequestType() { return unitRequestType; }
    public int getWeight() { return weight; }
    public double getWinAdPoolCachePlacementEcpm() { return winAdPoolCachePlacementEcpm; }
    /**
     * The getter name keeps the field's lowercase v straight after get.
     */
    public String getvAdPosId() { return vAdPosId; }
    public String getvAdPosName() { return vAdPosName; }
    public boolean isSourceRequestUpload() { return sourceRequestUpload; }
}

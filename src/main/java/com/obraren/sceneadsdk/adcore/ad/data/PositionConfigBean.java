/*
 * Bean holding one position's config and its sources, filled through setters. Each
 * PositionConfigItem feeds an AdLoader, which takes adId as the network code, property as is,
 * priority for statistics and ecpm as the fallback price.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * One ad position's config: its type and the network sources to try, in order.
 */
public class PositionConfigBean {
    private String adPositionID;
    private int adPositionType;
    /**
     * The sources as they were set. Nothing here sorts them or checks for null, so callers must
     * handle a missing list.
     */
    private List<PositionConfigItem> adConfig;
    private boolean cache;

    public String getAdPositionID() {
        return adPositionID;
    }

    public void setAdPositionID(String adPositionID) {
        this.adPositionID = adPositionID;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * One source of a position: the network (adPlatform), its ad code (adId) and format (adType).
     * property 5 marks a source that bids for its price.
     */
    public static class PositionConfigItem {
        private String adPlatform;
        /**
         * AdLoader splits this at the first "-": "a-b-c" gives portionId "a" and portionId2 "b-c".
         * With no dash, both parts equal the whole code.
         */
        private String adId;
        private int adType;
        /**
         * Copied into the loader's statistics bean; this class does not order the sources by it.
         */
        private int priority;
        /**
         * AdLoader.getEcpm uses this only while the network has reported no price; it defaults to
         * 0.
         */
        private double ecpm;
        private int property;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }
    }
}

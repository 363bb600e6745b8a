package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * A stored config that could not be read back: its key, the stored text and what went wrong.
 */
public class CacheErrorBean extends StatisticsBean {
    public String key;
    public String content;
    public String message;
}

package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * A bean that the statistics report as JSON.
 */
public class StatisticsBean {
}

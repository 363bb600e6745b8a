package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * The ids of one ad network (adPlatform), kept by AdConfigCache and looked up by AdSourceConfigManager.
 */
public class AdSourceIDConfig {
    public String platform;
}

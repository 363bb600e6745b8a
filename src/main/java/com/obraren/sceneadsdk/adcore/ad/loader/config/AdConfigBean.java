package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * The SDK's general ad config, as AdConfigCache keeps it (none of its fields is read).
 */
public class AdConfigBean {
}

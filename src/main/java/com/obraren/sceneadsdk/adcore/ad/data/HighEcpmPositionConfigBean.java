package com.obraren.sceneadsdk.adcore.ad.data;

/**
 * The config of the high-eCPM pool's positions, as AdConfigCache keeps it (none of its fields is read).
 */
public class HighEcpmPositionConfigBean {
}

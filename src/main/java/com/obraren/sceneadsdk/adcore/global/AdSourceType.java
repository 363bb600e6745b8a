package com.obraren.sceneadsdk.adcore.global;

/**
 * The format of an ad that a loader shows.
 */
public enum AdSourceType {
    BANNER, SPLASH, REWARD_VIDEO, INTERACTION, FULL_VIDEO, FEED, OTHER
}

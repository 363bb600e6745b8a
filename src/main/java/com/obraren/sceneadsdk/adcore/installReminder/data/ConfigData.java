package com.obraren.sceneadsdk.adcore.installReminder.data;

/**
 * The install reminder's config that ConfigFetcher asks the server for (none of its fields is read).
 */
public class ConfigData {
}

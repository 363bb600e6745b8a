/*
 * A single process-wide holder of the last exit-dialog config. Every access is synchronized, so a
 * value set on one thread is seen whole by readers on any other thread.
 */
package com.quavafen.stepaward.business.ab;

import com.quavafen.stepaward.business.net.bean.ExitDialogConfigBean;

/** The exit dialog's A/B retain offer the server gave: enabled while one is held. */
public final class AbConfigManager {

    private static final AbConfigManager INSTANCE = new AbConfigManager();
    private ExitDialogConfigBean exitDialogConfig;

    private AbConfigManager() {
    }

    public static AbConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setExitDialogConfig(ExitDialogConfigBean config) {
        exitDialogConfig = config;
    }

    public synchronized boolean isEnabled() {
        // False both when no config has been set and when the config holds no retain section.
        return getRetainConfig() != null;
    }

    public synchronized ExitDialogConfigBean.RetainActivitiesConfigBean getRetainConfig() {
        return exitDialogConfig == null ? null : exitDialogConfig.getRetainActivitiesConfig();
    }
}

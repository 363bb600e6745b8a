/*
 * Looks up the process name for the application that AppBootstrap holds, so the bootstrap must be
 * set up first.
 */
package com.obraren.tool.utils;

import com.obraren.tool.bucket.AppBootstrap;

import unnamed.ProcessNameUtils;

public class AppInfoUtils {

    /**
     * 当前进程名：主进程里与应用包名相同
     */
    public static String getMainPackageName() {
        return ProcessNameUtils.getProcessName(AppBootstrap.getApplication());
    }
}

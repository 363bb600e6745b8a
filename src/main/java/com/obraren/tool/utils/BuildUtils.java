/*
 * Keeps a debug flag that callers set, and reads test mode from the bootstrap config;
 * isTestEnvironment returns false until a config exists.
 */
package com.obraren.tool.utils;

import com.obraren.tool.bucket.AppBootstrap;

/**
 * 构建环境：调试开关由 ToolConfig 构建时设置
 */
public class BuildUtils {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 测试环境：ToolConfig 的测试模式
     */
    public static boolean isTestEnvironment() {
        return AppBootstrap.getConfig() != null && AppBootstrap.getConfig().isTestMode();
    }
}

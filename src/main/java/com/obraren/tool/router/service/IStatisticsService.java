/*
 * Exposes to ARouter the app parameters that statistics needs. Implementers must supply the seven
 * abstract getters; the defaults reuse the app key as the app id and send uploads to the bootstrap
 * config's upload URL.
 */
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计所需的应用参数，路由 /toolstatistics/statistics
 */
public interface IStatisticsService extends IProvider {

    String getChannelCode();

    String getAppKey();

    String getDeviceToken();

    String getUserToken();

    String getSessionId();

    String getAppVersionName();

    String getPackageName();

    /**
     * 统计用的应用标识前缀，为空时由产品 id 拼出
     */
    default String getTagPrefix() {
        return "";
    }

    /**
     * Debug uploads go to the same address as release uploads unless an implementer overrides
     * this.
     */
    default String getDebugServerUrl() {
        return getReleaseServerUrl();
    }

    default String getReleaseServerUrl() {
        return com.obraren.tool.bucket.AppBootstrap.getConfig().getUploadUrl();
    }

    default String getAppId() {
        return getAppKey();
    }
}

/*
 * Serializable bean, so a plan can travel in an Intent extra to ConfirmDownloadActivity;
 * AdAppDownloader reads its name as the download title and its download info for the address.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import java.io.Serializable;

/**
 * An in-house ad plan: its name and the app it offers for download.
 */
public class AdPlanDto implements Serializable {
    private String adName;
    /**
     * May be null; AdAppDownloader.download then returns -1 without downloading.
     */
    private CommonAdDownloadInfo commonAdDownloadInfo;

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        return commonAdDownloadInfo;
    }

    public void setCommonAdDownloadInfo(CommonAdDownloadInfo commonAdDownloadInfo) {
        this.commonAdDownloadInfo = commonAdDownloadInfo;
    }
}

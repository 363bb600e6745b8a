/*
 * Process-wide singleton that enqueues in-house ad app downloads with the system DownloadManager
 * and marks each address as under way in DownloadStates; logAction only writes a log line.
 * getInstance keeps the application context of the first caller, and later callers' contexts are
 * ignored.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.mustang;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadStates;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Downloads the apps the in-house ads offer, and notes what the user did with them.
 */
public final class AdAppDownloader {
    private static AdAppDownloader instance;
    private final Context context;

    private AdAppDownloader(Context context) {
        // Keeping the application context means the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdAppDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new AdAppDownloader(context);
        }
        return instance;
    }

    /** Notes an action (what, which package). */
    public void logAction(String action, String packageName) {
        LogUtils.logi("AdDownload", action + " " + packageName);
    }

    /** Starts the download of the plan's app through the system's download manager. */
    public long download(AdPlanDto plan) {
        CommonAdDownloadInfo info = plan != null ? plan.getCommonAdDownloadInfo() : null;
        // Returns -1 without enqueuing when the plan, its download info or its address is missing,
        // so -1 means no download was started.
        if (info == null || info.getDownloadUrl() == null) {
            return -1;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getDownloadUrl()));
        request.setTitle(plan.getAdName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The id from enqueue identifies the download in DownloadManager; the address is marked
        // under way only after enqueue has returned.
        long id = manager.enqueue(request);
        DownloadStates.started(info.getDownloadUrl());
        return id;
    }
}

package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of the in-house ads' app downloads, by download address.
 */
public final class DownloadStates {
    private static final Map<String, Boolean> DOWNLOADS = new ConcurrentHashMap<>();

    private DownloadStates() {
    }

    /** The download has finished. */
    public static boolean isFinished(String url) {
        return url != null && Boolean.TRUE.equals(DOWNLOADS.get(url));
    }

    /** The download is under way. */
    public static boolean isDownloading(String url) {
        return url != null && Boolean.FALSE.equals(DOWNLOADS.get(url));
    }

    public static void started(String url) {
        DOWNLOADS.put(url, false);
    }

    public static void finished(String url) {
        DOWNLOADS.put(url, true);
    }
}

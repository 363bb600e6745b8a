package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of the in-house ads' app downloads, by download address (names kept as the callers write them).
 */
public final class u13b5 {
    private static final Map<String, Boolean> DOWNLOADS = new ConcurrentHashMap<>();

    private u13b5() {
    }

    /** The download has finished. */
    public static boolean 㐡(String url) {
        return url != null && Boolean.TRUE.equals(DOWNLOADS.get(url));
    }

    /** The download is under way. */
    public static boolean ന(String url) {
        return url != null && Boolean.FALSE.equals(DOWNLOADS.get(url));
    }

    public static void started(String url) {
        DOWNLOADS.put(url, false);
    }

    public static void finished(String url) {
        DOWNLOADS.put(url, true);
    }
}

package com.obraren.sceneadsdk.adcore.utils.common;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.tencent.mmkv.MMKV;

/**
 * The SDK's MMKV stores by id, started on first use when the app has not started MMKV yet.
 */
public final class MmkvHelper {
    private MmkvHelper() {
    }

    public static MMKV getMmkv(String id) {
        try {
            return MMKV.mmkvWithID(id);
        } catch (IllegalStateException notStarted) {
            MMKV.initialize(SceneAdSdk.getApplication());
            return MMKV.mmkvWithID(id);
        }
    }
}

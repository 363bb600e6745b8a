/*
 * Binds a scene id to the SDK so that the comic page can be opened and its entrance obtained.
 */
package com.obraren.content.scene.xiaoman;

import android.content.Context;

import com.obraren.content.ContentSdk;
import com.obraren.sceneadsdk.adcore.utils.common.UrlJumpUtils;

/**
 * One comic scene: its page (the content address + "xiaoman?sceneId=") and its entrance.
 */
public class XiaomanLaunch {
    private final ContentSdk sdk;
    private final String sceneId;

    public XiaomanLaunch(ContentSdk sdk, String sceneId) {
        this.sdk = sdk;
        this.sceneId = sceneId;
    }

    public boolean startActivity(Context context) {
        // The path is appended directly, so the base address must already end with a separator. A
        // null sceneId becomes the text "null" in the query.
        return UrlJumpUtils.openUrl(context, sdk.getContentBaseUrl() + "xiaoman?sceneId=" + sceneId, 0, null);
    }

    public void getEntrance(Context context, XiaomanEntranceListener listener) {
        // Answers at once on the caller's thread: onError is never called here, and context is
        // unused.
        listener.onSuccess(new XiaomanEntrance(sceneId));
    }
}

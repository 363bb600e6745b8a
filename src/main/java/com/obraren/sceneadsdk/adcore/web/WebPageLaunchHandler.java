/*
 * Accepts only launch JSON whose type is webview and which has a param object, and starts
 * SceneWebActivity with its values. Any other input returns false, so SceneAdSdk.launch moves on
 * to the next handler.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import unnamed.AbstractUriHandler;

/**
 * Takes the launch JSON {"type":"webview","param":{htmlUrl,title,showTitle,isFullScreen}} and opens the SDK's web page.
 */
public class WebPageLaunchHandler extends AbstractUriHandler {

    @Override
    public boolean handle(Context context, String json) {
        JSONObject launch;
        try {
            launch = new JSONObject(json);
        } catch (Exception e) {
            return false;
        }
        JSONObject param = launch.optJSONObject("param");
        if (!"webview".equals(launch.optString("type")) || param == null) {
            return false;
        }
        // Missing fields become an empty string or false, so JSON without htmlUrl still opens the
        // page with an empty URL; the new-task flag lets a non-activity context start it.
        Intent intent = new Intent(context, SceneWebActivity.class)
                .putExtra(SceneWebActivity.EXTRA_HTML_URL, param.optString("htmlUrl"))
                .putExtra(SceneWebActivity.EXTRA_TITLE, param.optString("title"))
                .putExtra(SceneWebActivity.EXTRA_SHOW_TITLE, param.optBoolean("showTitle"))
                .putExtra(SceneWebActivity.EXTRA_FULL_SCREEN, param.optBoolean("isFullScreen"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}

/*
 * Connects a page's JavaScript to an AdDownloadController. dispatchAction reads an action name
 * from the posted JSON and either calls the controller directly or first asks for a permission
 * through PermissionRequestActivity. That permission callback later calls the controller or
 * reports the denial to the page. handleBatchItems turns a JSON array into ItemBean tasks for the
 * controller. invoke sends results back by building a JavaScript call and running it on the
 * DWebView, and destroy releases the controller and sets it to null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.web.WebUtils;
import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.common.BaseWebHandler;
import com.obraren.sceneadsdk.base.common.WebViewContainer;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class JsBridgeHandler extends BaseWebHandler implements VarargsCallback {

    /**
     * Given this handler at construction; destroy releases it and sets it to null.
     */
    private AdDownloadController webAdHelper;

    public JsBridgeHandler(Context pContext, WebView pWebView, WebViewContainer options) {
        super(pContext, pWebView, options);
        webAdHelper = new AdDownloadController(pContext, this);
    }

    private void onVerifyPermissionResult(String taskId, Boolean granted, Boolean neverAskAgain) {
        if (webAdHelper == null) return; // destroyed while the permission page was open
        // On a grant, the file check for taskId goes ahead; otherwise a decoded message goes back
        // to the page through invoke.
        if (granted) {
            webAdHelper.verifyFile(taskId);
        } else {
            invoke(StringDecoder.decodeValue(neverAskAgain ? "" : ""));
        }
    }

    private void onDownloadPermissionResult(String videoUrl, String taskId, Boolean granted, Boolean neverAskAgain) {
        if (webAdHelper == null) return; // destroyed while the permission page was open
        // On a grant, the download of videoUrl starts under taskId; a denial is reported to the
        // page instead.
        if (granted) {
            webAdHelper.download(videoUrl, taskId);
        } else {
            invoke(StringDecoder.decodeValue(neverAskAgain ? "" : ""));
        }
    }

    @Override
    public void destroy() {
        // The controller is released before super.destroy runs.
        if (webAdHelper != null) {
            webAdHelper.release();
            webAdHelper = null;
        }

        super.destroy();
    }

    @Override
    public void invoke(Object... params) {
        // When params[0] is present it is cast to String for logging, so callers must pass a
        // String first.
        LogUtils.logd(StringDecoder.decodeValue(""), params.length == 0 ? StringDecoder.decodeValue("") : (String) params[0]);

        DWebView webView = (DWebView) webViewReference.get();
        // If the web view is already gone, the call is dropped.
        if (webView == null) return;

        final String call = WebUtils.buildJsCall(StringDecoder.decodeValue(""), params);
        WebUtils.callJs(webView, call);
    }

    @JavascriptInterface
    public void dispatchAction(JSONObject data) {
        LogUtils.logd(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        if (data == null) return;

        String action = data.optString(StringDecoder.decodeValue(""));
        if (action == null) return;

        // Map the action name to a handler index through its hash
        int actionIndex = -1;
        // Each case confirms the hash with equals, since different strings can share a hash. An
        // unknown action leaves actionIndex at -1, and the second switch then does nothing.
        switch (action.hashCode()) {
            case -2076523276:
                if (action.equals(StringDecoder.decodeValue(""))) {
                    actionIndex = 3;
                }
                break;
            case -1540266220:
                if (action.equals(StringDecoder.decodeValue(""))) {
                    actionIndex = 1;
                }
                break;
            case -1296611568:
                if (action.equals(StringDecoder.decodeValue(""))) {
                    actionIndex = 2;
                }
                break;
            case 238152341:
                if (action.equals(StringDecoder.decodeValue(""))) {
                    actionIndex = 4;
                }
                break;
            case 368753483:
                if (action.equals(StringDecoder.decodeValue(""))) {
                    actionIndex = 0;
                }
                break;
            default:
                break;
        }

        // Index 0 opens app settings, 1 downloads after a permission grant, 2 cancels a task, 3
        // verifies a file after a grant and 4 reports a file's status. Every index that needs a
        // task id returns silently when the id is empty.
        switch (actionIndex) {
            case 0: {
                webAdHelper.openAppSettings();
                break;
            }
            case 1: {
                String videoUrl = data.optString(StringDecoder.decodeValue(""));
                String taskId = data.optString(StringDecoder.decodeValue(""));
                // optString gives an empty string for a missing key, so a missing URL or task id
                // skips the permission request.
                if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(videoUrl)) {
                    // The lambda captures videoUrl and taskId and runs only after the user answers
                    // the permission prompt.
                    PermissionRequestActivity.requestPermissions(mContext,
                            new String[]{StringDecoder.decodeValue("")},
                            (granted, neverAskAgain) -> onDownloadPermissionResult(videoUrl, taskId, granted, neverAskAgain));
                }
                break;
            }
            case 2: {
                String taskId = data.optString(StringDecoder.decodeValue(""));
                if (!TextUtils.isEmpty(taskId)) {
                    webAdHelper.cancel(taskId);
                }
                break;
            }
            case 3: {
                String taskId = data.optString(StringDecoder.decodeValue(""));
                if (!TextUtils.isEmpty(taskId)) {
                    PermissionRequestActivity.requestPermissions(mContext,
                            new String[]{StringDecoder.decodeValue("")},
                            (granted, neverAskAgain) -> onVerifyPermissionResult(taskId, granted, neverAskAgain));
                }
                break;
            }
            case 4: {
                String taskId = data.optString(StringDecoder.decodeValue(""));
                if (!TextUtils.isEmpty(taskId)) {
                    webAdHelper.reportFileStatus(taskId);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Rebuilds the whole task list from the posted array and hands it to the controller in one
     * call.
     */
    @JavascriptInterface
    public void handleBatchItems(JSONObject data) {
        LogUtils.logd(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        if (data == null) return;

        JSONArray tasks = data.optJSONArray(StringDecoder.decodeValue(""));
        if (tasks == null) return;

        // Entries that are not JSON objects are skipped, so an array of three with one number
        // yields two tasks; missing fields become empty strings.
        List<ItemBean> taskList = new ArrayList<>(tasks.length());
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject item = tasks.optJSONObject(i);
            if (item != null) {
                ItemBean copyTask = new ItemBean();
                copyTask.setTitle(item.optString(StringDecoder.decodeValue("")));
                copyTask.setUrl(item.optString(StringDecoder.decodeValue("")));
                copyTask.setType(item.optString(StringDecoder.decodeValue("")));

                taskList.add(copyTask);
            }
        }

        // setTasks receives the list even when it is empty.
        webAdHelper.setTasks(taskList);
    }
}

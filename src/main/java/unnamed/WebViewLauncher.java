/*
 * Opens web pages inside the SDK's webview. Each method builds a JSON launch request,
 * {"type":"webview","param":{...}}, and passes its string form to SceneAdSdk.launch. The three
 * methods differ in whether the URL goes through WebPageDomain.buildUrl and in which display flags
 * they set. A JSONException is printed and nothing is launched.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.WebPageDomain;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewLauncher {

    /**
     * Keys and the type value of the launch JSON that SceneAdSdk.launch receives.
     */
    private final static String typeKey = "type";
    private final static String webviewType = "webview";
    private final static String paramKey = "param";
    private final static String htmlUrlKey = "htmlUrl";
    private final static String isFullScreenKey = "isFullScreen";
    private final static String titleKey = "title";
    private final static String withHeadKey = "withHead";
    private final static String showTitleKey = "showTitle";


    /**
     * Full screen with an empty title and no title bar, with the URL first passed through
     * WebPageDomain.buildUrl.
     */
    public static void openFullScreen(Context context, String url) {
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put(isFullScreenKey, true);
            paramJson.put(titleKey, "");
            paramJson.put(htmlUrlKey, WebPageDomain.buildUrl(url));
            paramJson.put(showTitleKey, false);

            JSONObject launchJson = new JSONObject();
            launchJson.put(typeKey, webviewType);
            launchJson.put(paramKey, paramJson);
            SceneAdSdk.launch(context, launchJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The only method that passes the URL unchanged and sets withHead to false. With Android's
     * JSONObject, a null title removes the title key instead of storing null.
     */
    public static void openWebPage(Context context, String url, boolean isFullScreen, boolean showTitle, String title) {
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put(isFullScreenKey, isFullScreen);
            paramJson.put(titleKey, title);
            paramJson.put(htmlUrlKey, url);
            paramJson.put(showTitleKey, showTitle);
            paramJson.put(withHeadKey, false);

            JSONObject launchJson = new JSONObject();
            launchJson.put(typeKey, webviewType);
            launchJson.put(paramKey, paramJson);
            SceneAdSdk.launch(context, launchJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like openFullScreen, but the caller sets full screen and the title, showTitle stays false,
     * and withHead is not sent.
     */
    public static void openTitledWebPage(Context context, String url, boolean isFullScreen,  String title) {
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put(isFullScreenKey, isFullScreen);
            paramJson.put(titleKey, title);
            paramJson.put(htmlUrlKey, WebPageDomain.buildUrl(url));
            paramJson.put(showTitleKey, false);

            JSONObject launchJson = new JSONObject();
            launchJson.put(typeKey, webviewType);
            launchJson.put(paramKey, paramJson);
            SceneAdSdk.launch(context, launchJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

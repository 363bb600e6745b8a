package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.WebPageDomain;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewLauncher {

    private final static String typeKey = "type";
    private final static String webviewType = "webview";
    private final static String paramKey = "param";
    private final static String htmlUrlKey = "htmlUrl";
    private final static String isFullScreenKey = "isFullScreen";
    private final static String titleKey = "title";
    private final static String withHeadKey = "withHead";
    private final static String showTitleKey = "showTitle";


    public static void openFullScreen(Context context, String url) {
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(isFullScreenKey, true);
            jsonObject2.put(titleKey, "");
            jsonObject2.put(htmlUrlKey, WebPageDomain.buildUrl(url));
            jsonObject2.put(showTitleKey, false);

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(typeKey, webviewType);
            jsonObject1.put(paramKey, jsonObject2);
            SceneAdSdk.launch(context, jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void openWebPage(Context context, String url, boolean isFullScreen, boolean showTitle, String title) {
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(isFullScreenKey, isFullScreen);
            jsonObject2.put(titleKey, title);
            jsonObject2.put(htmlUrlKey, url);
            jsonObject2.put(showTitleKey, showTitle);
            jsonObject2.put(withHeadKey, false);

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(typeKey, webviewType);
            jsonObject1.put(paramKey, jsonObject2);
            SceneAdSdk.launch(context, jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void openTitledWebPage(Context context, String url, boolean isFullScreen,  String title) {
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(isFullScreenKey, isFullScreen);
            jsonObject2.put(titleKey, title);
            jsonObject2.put(htmlUrlKey, WebPageDomain.buildUrl(url));
            jsonObject2.put(showTitleKey, false);

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(typeKey, webviewType);
            jsonObject1.put(paramKey, jsonObject2);
            SceneAdSdk.launch(context, jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Parses a JSON string and opens a general dialog when its action field matches one expected value
 * and it carries a nested object. From that object it reads an integer location, a title, and a
 * page and params pair wrapped in a SceneAdPath, then passes them to the support service found by
 * ServiceLocator. handle returns true only after the launch call; malformed JSON or any thrown
 * exception is printed and yields false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 打开dialog的地址
 */
public class DialogLaunchHandler extends AbstractUriHandler {

    @Override
    public boolean handle(Context context, String jsonValue) {
        try {
            JSONObject jsonObject = new JSONObject(jsonValue);

            String action = jsonObject.optString(StringDecoder.decodeValue(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decodeValue(""))) {
                JSONObject actionValue = jsonObject.optJSONObject(StringDecoder.decodeValue(""));
                if (actionValue != null) {
                    // Missing keys fall back to 0 or an empty string, and the dialog is still
                    // launched with those values.
                    int location = actionValue.optInt(StringDecoder.decodeValue(""));
                    String title = actionValue.optString(StringDecoder.decodeValue(""));
                    String page = actionValue.optString(StringDecoder.decodeValue(""));
                    String params = actionValue.optString(StringDecoder.decodeValue(""));
                    SceneAdPath sceneAdPath = new SceneAdPath(page, params);
                    // If the locator returns null, the next call throws and the catch turns it
                    // into false.
                    ISupportService sdkSupportService = ServiceLocator.get(ISupportService.class);
                    sdkSupportService.launchGeneralDialog(context, location, title, sceneAdPath);
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

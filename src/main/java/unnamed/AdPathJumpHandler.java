/*
 * Parses an action string as JSON and, when its method field equals an expected value, opens the
 * URL from its param object with a SceneAdPath built from two other param fields. It returns
 * whether the action was taken.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.utils.common.UrlJumpUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class AdPathJumpHandler extends AbstractUriHandler {

    @Override
    public boolean handle(Context context, String action) {
        try {
            JSONObject jsonObject = new JSONObject(action);
            String method = jsonObject.optString(StringDecoder.decode(""));
            // An empty or different method returns false.
            if (TextUtils.isEmpty(method) || !method.equals(StringDecoder.decode(""))) {
                return false;
            }

            JSONObject param = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (param != null) {
                String url = param.optString(StringDecoder.decode(""));
                String adModel = param.optString(StringDecoder.decode(""));
                String adId = param.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(url)) {
                    UrlJumpUtils.openUrl(context, url, 0, new SceneAdPath(adModel, adId));
                }
            }
            // Also true when param or url is absent, so a matching method counts as handled even
            // without a jump.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Malformed JSON or an exception while opening the URL is printed and ends here with
        // false.
        return false;
    }

}

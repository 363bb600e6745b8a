/*
 * Reads the incoming uri string as JSON and, when one type field matches an expected value,
 * launches a game through BqGameLauncher with the source, ad id and SDK slot id taken from a
 * nested object. Returns true only when the launch call is reached, while a mismatch, an empty
 * field or any parsing exception yields false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameLauncher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class GameAdUriHandler extends AbstractUriHandler {
    @Override
    public boolean handle(Context context, String uri) {
        try {
            JSONObject json = new JSONObject(uri);
            String adStr = json.optString(StringDecoder.decodeValue(""));
            if (TextUtils.isEmpty(adStr) || !adStr.equals(StringDecoder.decodeValue(""))) {
                return false;
            }
            // When the nested object is absent, the launch still happens with a null source and an
            // empty SceneAdPath.
            JSONObject object = json.optJSONObject(StringDecoder.decodeValue(""));
            String source = null;
            SceneAdPath info = new SceneAdPath();
            if (object != null) {
                source = object.optString(StringDecoder.decodeValue(""));
                String adId = object.optString(StringDecoder.decodeValue(""));
                String sdkSlotId = object.optString(StringDecoder.decodeValue(""));
                info.setAdId(adId);
                info.setSdkSlotId(sdkSlotId);
            }

            BqGameLauncher.launch(SceneAdSdk.getApplication(), source, info);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

/*
 * Handles a jump request given as a JSON string. It parses the string, accepts it only when one
 * decoded field matches an expected decoded value, and then calls a static method found by
 * reflection, passing the activity and two strings read from a nested params object. A context
 * that is not an Activity is logged and reported as a StatisticsManager event, and the request
 * still counts as handled. Any exception, including malformed JSON, makes the handler return
 * false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityJumpHandler extends AbstractUriHandler {
    @Override
    public boolean handle(Context context, String url) {
        try {
            JSONObject obj = new JSONObject(url);
            String activity = obj.optString(StringDecoder.decodeValue(""));
            JSONObject paramsObj = obj.optJSONObject(StringDecoder.decodeValue(""));
            // An empty or different value means the request is not for this handler, so it returns
            // false with no side effects.
            if (TextUtils.isEmpty(activity) || !activity.equals(StringDecoder.decodeValue(""))) {
                return false;
            }
            if (!(context instanceof Activity)) {
                // 不是Activity，不支持跳转
                String errMsg = StringDecoder.decodeValue("");
                LogUtils.loge(null, errMsg);
                JSONObject eventParams = new JSONObject();
                try {
                    eventParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
                    eventParams.put(StringDecoder.decodeValue(""), errMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsManager.getInstance(context).trackEvent(StringDecoder.decodeValue(""), eventParams);
                // Returning true marks the request as consumed even though no jump took place.
                return true;
            }
            // optJSONObject gives null when the nested object is absent, so the
            // NullPointerException thrown here is caught below and becomes false.
            String target = paramsObj.optString(StringDecoder.decodeValue(""));
            String param = paramsObj.optString(StringDecoder.decodeValue(""));
            Class cls = Class.forName(StringDecoder.decodeValue(""));
            Method method = cls.getDeclaredMethod(StringDecoder.decodeValue(""), Activity.class, String.class, String.class);
            // setAccessible lets the call reach a non-public method, and invoke with a null
            // receiver works only if that method is static.
            method.setAccessible(true);
            method.invoke(null, (Activity) context, target, param);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Only a missing target class gets its own error log; other failures are only printed.
            if (e instanceof ClassNotFoundException) {
                LogUtils.loge(null, StringDecoder.decodeValue(""));
            }
            return false;
        }
    }

}

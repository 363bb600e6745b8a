/*
 * Collects event parameters in a JSONObject through chained with* setters and reports them as one
 * event via StatisticsManager.trackEvent when send is called. Each builder comes from create and
 * owns its own JSONObject. Setters may be called in any order, and calling one twice overwrites
 * the earlier value under the same key. A JSONException in a setter is logged and swallowed, so
 * the chain always continues and send reports whatever was stored.
 */
package unnamed;

import c.x.s.InsideGuideService;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建统计数据
 *
 */

public final class StatEventBuilder {

    private static final String EVENT_NAME = StringDecoder.decodeValue("");
    private static final String KEY_PAGE = StringDecoder.decodeValue("");

    private static final String KEY_TYPE =  StringDecoder.decodeValue("");
    private static final String KEY_SOURCE =  StringDecoder.decodeValue("");
    private static final String KEY_DURATION =  StringDecoder.decodeValue("");
    public static final String KEY_ACTION =  StringDecoder.decodeValue("");
    public static final String VALUE_1 =  StringDecoder.decodeValue("");
    public static final String KEY_TARGET =  StringDecoder.decodeValue("");
    public static final String VALUE_2 =  StringDecoder.decodeValue("");
    public static final String VALUE_3 =  StringDecoder.decodeValue("");
    public static final String VALUE_4 =  StringDecoder.decodeValue("");
    public static final String VALUE_5 =  StringDecoder.decodeValue("");
    public static final String VALUE_6 =  StringDecoder.decodeValue("");
    public static final String VALUE_7 =  StringDecoder.decodeValue("");
    public static final String VALUE_8 =  StringDecoder.decodeValue("");
    public static final String VALUE_9 =  StringDecoder.decodeValue("");
    public static final String VALUE_10 =  StringDecoder.decodeValue("");
    /**
     * Prefixing InsideGuideService.TAG makes this builder's errors log under that service's tag.
     */
    private static final String TAG = InsideGuideService.TAG + StringDecoder.decodeValue("");

    private final JSONObject params;

    /**
     * Private, so instances are obtained only through create.
     */
    private StatEventBuilder() {
        params = new JSONObject();
    }

    public static StatEventBuilder create() {
        return new StatEventBuilder();
    }

    /**
     * 设置页面
     */
    public StatEventBuilder withPage(String page) {
        try {
            // With org.json, putting a null value removes the key instead of storing null, so a
            // null page leaves no page entry.
            params.put(KEY_PAGE, page);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
        return this;
    }

    /**
     * 设置持续时间
     */
    public StatEventBuilder withDuration(long duration) {
        try {
            // Stored as a JSON number rather than text, so the reported duration keeps its numeric
            // type.
            params.put(KEY_DURATION, duration);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
        return this;
    }

    public void send() {
        // Uses the context from SceneAdHelper; send can be called more than once, and each call
        // reports the current contents under EVENT_NAME.
        StatisticsManager.getInstance(SceneAdHelper.getContext()).trackEvent(EVENT_NAME, params);
    }

    /**
     * 设置统计来源
     */
    public StatEventBuilder withSource(String source) {
        try {
            params.put(KEY_SOURCE, source);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
        return this;
    }

    /**
     * 设置类型
     */
    public StatEventBuilder withType(String type) {
        try {
            params.put(KEY_TYPE, type);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
        return this;
    }
}

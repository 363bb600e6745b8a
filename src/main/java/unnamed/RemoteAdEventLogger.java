/*
 * Turns ad-related events into JSON and passes them to StatisticsManager for upload, through one
 * lazily created instance bound to the application context. Each public log method fixes a numeric
 * type and calls buildAndRecordEvent. That method fills a JSONObject with the page, action, ad
 * name, type, event code, request details and caller fields. It also adds a nested extension
 * object holding the city, plus the stored show and click counts. uploadEvent maps the type to an
 * event flag, drops type 2 and unlisted types, flattens the extension object into the top level
 * and uploads. uploadRawEvent takes a separate path through EventUploader.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.third_party.StatisticsManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上传统一管理类。
 */
public class RemoteAdEventLogger {

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static RemoteAdEventLogger instance;

    private EventUploader eventUploader;
    private Context appContext;

    private RemoteAdEventLogger(Context context) {
        // Only the application context is kept, so the long-lived instance does not hold an
        // Activity.
        appContext = context.getApplicationContext();
        eventUploader = new EventUploader(context.getApplicationContext());
    }

    private void recordEvent(String pageName, String eventName, String adName, int event, int type, SceneAdRequest params, Map<String, Object> extra) {
        buildAndRecordEvent(pageName, eventName, adName, event, type, params, extra, null);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static RemoteAdEventLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteAdEventLogger.class) {
                if (instance == null) {
                    instance = new RemoteAdEventLogger(context);
                }
            }
        }
        return instance;
    }


    /**
     * 构建并记录事件。
     *
     * @param pageName     页面名称
     * @param eventName    子动作名称
     * @param adName       广告位名称
     * @param event        事件代码，大于0时才写入
     * @param type         事件类型，决定上传的事件标识；2 及未列出的值不上传
     * @param request      事件参数
     * @param extra        直接写入事件的字段
     * @param extraJsonObj 作为扩展对象写入的字段
     */
    private void buildAndRecordEvent(String pageName, String eventName, String adName,
                                     int event, int type, SceneAdRequest request, Map<String, Object> extra, Map<String, Object> extraJsonObj) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decodeValue(""), pageName);
            jsonObject.put(StringDecoder.decodeValue(""), eventName);
            jsonObject.put(StringDecoder.decodeValue(""), type);
            jsonObject.put(StringDecoder.decodeValue(""), adName);
            String eventIdKey = StringDecoder.decodeValue("");
            // Event codes of zero or below are still written, with an empty value instead of the
            // number.
            String eventValue = event > 0 ? String.valueOf(event) : "";
            jsonObject.put(eventIdKey, eventValue);
            // The value of this field depends on whether eventName equals one particular decoded
            // name.
            jsonObject.put(StringDecoder.decodeValue(""),
                    TextUtils.equals(eventName, StringDecoder.decodeValue("")) ? StringDecoder.decodeValue("") :
                            StringDecoder.decodeValue(""));
            if (request != null) {
                jsonObject.put(StringDecoder.decodeValue(""), request.getRequestType());
                jsonObject.put(StringDecoder.decodeValue(""), request.getRequestSource());
            }
            // Caller fields are written after the standard ones, so a key that matches one of them
            // replaces it.
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            // With no caller map, a new one is made so the city is still sent. When the caller
            // passes a map, the city entry is put into that caller's map.
            if (extraJsonObj == null) {
                extraJsonObj = new HashMap<>();
            }
            String city = ServiceLocator.getService(ISdkConfigService.class).getCity();
            extraJsonObj.put(StringDecoder.decodeValue(""), city);
            JSONObject extraObj = new JSONObject(extraJsonObj);
            jsonObject.put(StringDecoder.decodeValue(""), extraObj);
            ISdkConfigService configManager = ServiceLocator.getService(ISdkConfigService.class);
            int adShowTimes = configManager.getAdShowTimes(appContext);
            // Show and click counts are added only when they are positive.
            if (adShowTimes > 0) {
                jsonObject.put(StringDecoder.decodeValue(""), adShowTimes);
            }
            int adClickTimes = configManager.getAdClickTimes(appContext);
            if (adClickTimes > 0) {
                jsonObject.put(StringDecoder.decodeValue(""), adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        uploadEvent(jsonObject, type);
    }

    /**
     * 上传事件。
     *
     * @param eventJson 要上传的JSON对象。
     * @param type      事件类型，2 及未列出的值不上传
     */
    private void uploadEvent(@NonNull JSONObject eventJson, int type) {
        String eventFlag = "";
        switch (type) {
            case 0:
                eventFlag = StringDecoder.decodeValue("");
                break;
            case 1:
                eventFlag = StringDecoder.decodeValue("");
                break;
            case 3:
                eventFlag = StringDecoder.decodeValue("");
                break;
            case 4:
                eventFlag = StringDecoder.decodeValue("");
                break;
            case 5:
                eventFlag = StringDecoder.decodeValue("");
                break;
            default:
                eventFlag = "";
                break;
        }

        // Type 2 and any type outside 0, 1, 3, 4 and 5 fall to the default empty flag and end here
        // without upload.
        if (TextUtils.isEmpty(eventFlag)) {
            return;
        }

        String extraKey = StringDecoder.decodeValue("");
        //扩展字段解开
        JSONObject tempObj = eventJson.optJSONObject(extraKey);
        if (tempObj != null) {
            eventJson.remove(extraKey);
            try {
                Iterator<String> iterator = tempObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    eventJson.put(key, tempObj.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StatisticsManager.getInstance().execUpload(appContext, eventFlag, eventJson);
    }

    /**
     * 上传类型为 5 的事件。
     *
     * @param pageName 页面名称
     * @param adName   广告位名称
     * @param event    事件代码
     * @param extra    附加字段
     */
    public void logSystemEvent(String pageName, String adName, int event, Map<String, Object> extra) {
        // Type 5 with no request, so the request type and source fields are absent.
        recordEvent(pageName, StringDecoder.decodeValue(""), adName, event, 5, null, extra);
    }

    /**
     * 广告请求事件。
     *
     * @param params    事件参数
     * @param eventName 事件名称
     * @param adName    广告位名称
     * @param event     事件代码
     * @param extra     附加字段
     */
    public void logRequestEvent(SceneAdRequest params, String eventName, String adName, int event, Map<String, Object> extra) {
        // params must be non-null: its page name is read here, and its request type and source are
        // added to the event.
        recordEvent(params.getPageName(), eventName, adName, event, 1, params, extra);
    }

    /**
     * 广告结果事件。
     *
     * @param params    事件参数
     * @param eventName 事件名称
     * @param adName    广告位名称
     * @param event     事件代码
     * @param extra     附加字段
     */
    public void logResultEvent(SceneAdRequest params, String eventName, String adName, int event, Map<String, Object> extra) {
        recordEvent(params.getPageName(), eventName, adName, event, 0, params, extra);
    }

    /**
     * Same as logResultEvent, but extras also goes into the extension object, which uploadEvent
     * later flattens into the top level.
     */
    public void logResultEventWithExtras(SceneAdRequest params, String eventName, String adName, int event, Map<String, Object> extra, Map<String, Object> extras) {
        buildAndRecordEvent(params.getPageName(), eventName, adName, event, 0, params, extra, extras);
    }

    /**
     * 类型为 2 的事件，该类型不会被上传。
     *
     * @param pageName  页面名称
     * @param eventName 子动作名称
     * @param adName    广告位名称
     * @param event     事件代码
     * @param extra     附加字段
     */
    public void logType2Event(String pageName, String eventName, String adName, int event, Map<String, Object> extra) {

        // Type 2 events are still fully built, including the config lookups, but uploadEvent
        // discards them.
        recordEvent(pageName, eventName, adName, event, 2, null, extra);
    }

    public void logType4Event(String pageName, String eventName, String adName, int event, Map<String, Object> extra) {
        recordEvent(pageName, eventName, adName, event, 4, null, extra);
    }

    /**
     * Goes straight to EventUploader, skipping the JSON building and type mapping; success and
     * failure are only logged.
     */
    public void uploadRawEvent(int stype, String action, String func, String value, String extJson) {
        eventUploader.uploadEvent(stype, action, func, value, extJson, s -> LogUtils.logd(null, StringDecoder.decodeValue("")), e -> LogUtils.loge(null, StringDecoder.decodeValue("") + e.getMessage()));
    }

    public void logType3Event(String pageName, String eventName, String adName, int event, Map<String, Object> extra) {
        recordEvent(pageName, eventName, adName, event, 3, null, extra);
    }


    /**
     * Follows the same path as logResultEventWithExtras, with extraJsonObj becoming the extension
     * object.
     */
    public void logResultEventAlt(SceneAdRequest params, String eventName, String adName, int event, Map<String, Object> extra, Map<String, Object> extraJsonObj) {
        buildAndRecordEvent(params.getPageName(), eventName, adName, event, 0, params, extra, extraJsonObj);
    }
}

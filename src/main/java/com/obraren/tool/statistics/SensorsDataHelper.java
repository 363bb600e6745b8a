/*
 * Wraps the SensorsDataAPI analytics SDK in static helpers. initSdk builds the SDK config from the
 * statistics service's server URLs, registers one-time profile fields and super properties,
 * installs an event callback and listener, then turns on auto-tracking and install tracking.
 * startDataCollection identifies the user, enables collection and fetches remote properties;
 * converting them through convertProperties and isValidKey appends TrackError entries to the
 * shared errors list, which is reported two seconds after a successful fetch. The other track and
 * register methods build small JSONObjects and hand them to SensorsDataAPI.sharedInstance(), the
 * instance that initSdk creates with its config.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.xmbranch.app.StringDecoder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.ThreadUtils;
import com.obraren.tool.utils.PreferenceUtils;
import com.obraren.tool.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelReader;
import unnamed.ChannelHolder;
import unnamed.ConfigRepository;
import unnamed.AppTagHelper;

/**
 * 神策辅助类
 *
 */
public class SensorsDataHelper {
    
    /**
     * 首次运行的标识key
     */
    private static final String firstRunFlagKey = StringDecoder.decodeValue("");
    private static final String defaultKey = StringDecoder.decodeValue("");
    
    /**
     * 属性key的校验规则（忽略大小写）
     */
    private static final Pattern validKeyPattern = Pattern.compile(StringDecoder.decodeValue(""), Pattern.CASE_INSENSITIVE);
    private static final String TAG = SensorsDataHelper.class.getSimpleName();
    /**
     * Shared by every convertProperties and isValidKey call, which append to it, and read by the
     * delayed reporter in fetchRemoteProperties.
     */
    private static List<TrackError> errors = new ArrayList<>();
    
    /**
     * 开启全埋点自动采集（启动、退出、页面浏览）
     */
    private static void enableAutoTrack() {
        // Any exception from the SDK here is printed and swallowed, so initSdk still goes on to
        // install tracking and the React Native and heat-map setup.
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            // Extends page-view collection to Fragments as well as Activities.
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化SDK
     *
     * @param app                    应用上下文
     * @param autoStartDataCollect    是否自动启动数据收集
     * @param isLogEnable            是否开启日志
     */
    public static void initSdk(final Application app, boolean autoStartDataCollect, boolean isLogEnable) {
        // Debug builds, as judged by BuildUtils.isDebug(), send to the statistics service's debug
        // server URL; all other builds send to the release URL.
        SAConfigOptions configOptions = new SAConfigOptions(BuildUtils.isDebug() ? ProviderRouter.getInstance().getStatisticsService().getDebugServerUrl()
                : ProviderRouter.getInstance().getStatisticsService().getReleaseServerUrl());
        // 启用全埋点H5
        configOptions.enableHeatMap(true);
        configOptions.enableLog(isLogEnable);//是否打开日志
        // When collection should not start yet, the SDK is created with collection disabled; a
        // later startDataCollection call turns it on through enableDataCollect.
        if (!autoStartDataCollect) {
            configOptions.disableDataCollect();
        }

        // Creates the instance with configOptions; every sharedInstance() call below and in the
        // other methods uses this instance.
        SensorsDataAPI.sharedInstance(app, configOptions);
        // Placed after instance creation because startDataCollection calls identify and
        // enableDataCollect on the shared instance.
        if (autoStartDataCollect) {
            startDataCollection(app);
        }

        // The channel is read once and put into both the profile object and the super-properties
        // object.
        String channel = ChannelReader.getChannel(app);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decodeValue(""), ProviderRouter.getInstance().getStatisticsService().getAppId());
            jsonObject.put(StringDecoder.decodeValue(""), channel);
            jsonObject.put(StringDecoder.decodeValue(""), AppUtils.getAppName());
            // The stored flag defaults to true, so profileSetOnce runs only on the first init
            // after install, and the flag is then stored as false so later inits skip it.
            if (PreferenceUtils.getBoolean(firstRunFlagKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
                PreferenceUtils.putBoolean(firstRunFlagKey, false);
            }

            // A fresh object for super properties, which the SDK attaches to later events; the
            // login state is taken from whether AccountManager has a non-empty token at init time.
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decodeValue(""), ProviderRouter.getInstance().getStatisticsService().getAppId());
            jsonObject.put(StringDecoder.decodeValue(""), channel);
            jsonObject.put(StringDecoder.decodeValue(""), !TextUtils.isEmpty(AccountManager.getToken()));
            jsonObject.put(StringDecoder.decodeValue(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());
            jsonObject.put(StringDecoder.decodeValue(""), ChannelHolder.channel);
            jsonObject.put(StringDecoder.decodeValue(""), String.valueOf(AppUtils.getAppVersionCode()));
            jsonObject.put(StringDecoder.decodeValue(""), channel);
            jsonObject.put(StringDecoder.decodeValue(""), AppUtils.getAppVersionCode());
            jsonObject.put(StringDecoder.decodeValue(""), StatisticsBuildConfig.VERSION_CODE);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (Exception e) {
        }

        // The callback returns true for every event, so it never drops one; it only uses two event
        // names to trigger a once-a-day refresh.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                if (eventName.equals(StringDecoder.decodeValue("")) || eventName.equals(StringDecoder.decodeValue(""))) {
                    // 每天首次触发时刷新配置并上报
                    if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != PreferenceUtils.getInt(StringDecoder.decodeValue(""), 0)) {
                        // Calendar DAY_OF_YEAR runs from 1 to 366, so the stored default of 0
                        // never matches and the first matching event triggers the refresh.
                        // Example: stored 45, today 46, so the config is refreshed, a flush is
                        // posted for 300 ms later and 46 is stored.
                        ConfigRepository.getInstance(app).refresh();
                        ThreadUtils.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300L);
                        // Saving today's day afterwards makes any later matching event on the same
                        // day skip this block.
                        PreferenceUtils.putInt(StringDecoder.decodeValue(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                return true;
            }
        });

        // Only trackEvent does anything here; login, logout, identify and resetAnonymousId are
        // empty.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventInfo) {
                try {
                    // getString throws JSONException when the field is missing, which is caught
                    // below; a match posts a flush for one second later so cached events are sent
                    // without waiting.
                    if (eventInfo.getString(StringDecoder.decodeValue("")).equals(StringDecoder.decodeValue(""))) {
                        ThreadUtils.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {}

            @Override
            public void logout() {}

            @Override
            public void identify() {}

            @Override
            public void resetAnonymousId() {}
        });

        SensorsDataAPI.sharedInstance().enableLog(isLogEnable);//是否打开日志
        //开启自动采集event
        enableAutoTrack();
        //启动安装事件
        trackInstallation();
        //自动采集 RN 页面浏览事件
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        //开启可视化全埋点
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    /**
     * 记录属性转换时出现的异常，之后作为事件属性上报
     */
    public static class TrackError {
        /**
         * The property key that failed conversion and the text describing the failure, later sent
         * as two event properties.
         */
        private String key;
        private String message;

        public TrackError(String key, String message) {
            this.key = key;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String getKey() {
            return key;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * 上传事件
     *
     * @param eventKey 事件名称
     * @param data     事件属性，可为null
     */
    public static void track(String eventKey, JSONObject data) {
        // A null or empty event name drops the event silently; a null data becomes an empty
        // object, so the SDK always gets a properties object.
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        JSONObject json = data == null ? new JSONObject() : data;
        SensorsDataAPI.sharedInstance().track(eventKey, json);
    }

    public static void showWebView(WebView webView) {
        if (webView != null) {
            // A null WebView is ignored; otherwise the WebView is handed to the SDK's X5 WebView
            // hook.
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * 上传带参事件
     *
     * @param platformName 事件参数
     */
    public static void trackPlatformEvent(String platformName, String userID) {
        // userID is added only when it is non-empty, and the API level is sent as a String, for
        // example "30". Because the track call sits inside the try, a JSONException means no event
        // is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decodeValue(""), platformName);
            if (!StringUtils.isEmpty(userID)) {
                jsonObject.put(StringDecoder.decodeValue(""), userID);
            }
            // Android版本号
            jsonObject.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decodeValue(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册布尔类型的公共属性（true/false）
     *
     * @param isLogin 是否登录
     */
    public static void registerBooleanProperty(boolean isLogin) {
        // Registering the same key again replaces the earlier super-property value, so calling
        // this on each login change keeps later events current.
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decodeValue(""), isLogin);
            SensorsDataAPI.sharedInstance().registerSuperProperties(profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将fastjson对象转换为神策属性对象，不合法的属性记录到错误列表中
     */
    private static JSONObject convertProperties(com.alibaba.fastjson.JSONObject data) {
        // A null input gives an empty object; keys that fail isValidKey are skipped, and
        // isValidKey records the error itself.
        JSONObject json = new JSONObject();
        if (data == null) {
            return json;
        }
        for (String key : data.keySet()) {
            if (!isValidKey(key)) {
                continue;
            }

            try {
                Object value = data.get(key);
                // A fastjson JSONArray is a List, so it is copied into an org.json JSONArray
                // through the Collection constructor and then passes the type check below.
                if (value instanceof com.alibaba.fastjson.JSONArray) {
                    value = new JSONArray((com.alibaba.fastjson.JSONArray) value);
                }
                // Only strings and other CharSequences, numbers, arrays, booleans and dates are
                // kept. Any other non-null type, such as a nested object, is recorded in errors
                // and skipped, while a null value throws on toString in that branch and is
                // recorded by the catch instead.
                if (value instanceof CharSequence || value instanceof Number || value instanceof JSONArray
                        || value instanceof Boolean || value instanceof Date) {
                    // One key gets a larger limit of 16*1024-2 = 16382 characters; every other
                    // string key is capped at 8*1024-1 = 8191.
                    if (StringDecoder.decodeValue("").equals(key)) {
                        if (value instanceof String) {
                            String v = (String) value;
                            if (v.length() > 16 * 1024 - 2) {
                                // The cut text plus a suffix is written back into the source data
                                // and read back into value. For example, a 20000-character string
                                // keeps its first 16382 characters, while the error message, built
                                // from the old value, still holds the full text.
                                data.put(key, v.substring(0, 16 * 1024 - 2) + StringDecoder.decodeValue(""));
                                errors.add(new TrackError(key, StringDecoder.decodeValue("") + key +
                                        StringDecoder.decodeValue("") + value.toString() + StringDecoder.decodeValue("")));
                                value = data.get(key);
                            }
                        }
                    } else {
                        if (value instanceof String) {
                            String v = (String) value;
                            if (v.length() > 8 * 1024 - 1) {
                                // Same truncation at 8191 characters, with a log line added, so a
                                // 9000-character string keeps its first 8191 characters plus the
                                // suffix.
                                data.put(key, v.substring(0, 8 * 1024 - 1) + StringDecoder.decodeValue(""));
                                LogUtils.log(StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + value.toString() + StringDecoder.decodeValue(""));
                                errors.add(new TrackError(key, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") +
                                        value.toString() + StringDecoder.decodeValue("")));
                                value = data.get(key);
                            }
                        }
                    }
                } else {
                    errors.add(new TrackError(key, StringDecoder.decodeValue("") + key +
                            StringDecoder.decodeValue("") + value.toString() + StringDecoder.decodeValue("")));
                    continue;
                }
                // Reached only for accepted types, and copies the value, shortened if it was too
                // long, into the result.
                json.put(key, value);
            } catch (Exception e) {
                // Any failure while reading, converting or putting this key, for example a number
                // that org.json's put rejects, records a generic error for the key and moves on to
                // the next key.
                errors.add(new TrackError(key, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("")));
            }
        }
        return json;
    }

    /**
     * 判断key是否可用
     *
     * @param key String类型 参数key
     * @return key是否合法
     */
    private static boolean isValidKey(String key) {
        // A null or empty key records an error with fixed text and is rejected.
        if (key == null || key.length() < 1) {
            errors.add(new TrackError(StringDecoder.decodeValue(""), StringDecoder.decodeValue("")));
            return false;
        }

        // matches() requires the whole key to fit the pattern, which ignores case.
        if (!validKeyPattern.matcher(key).matches()) {
            errors.add(new TrackError(key, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("")));
            return false;
        }

        return true;
    }

    /**
     * 上传系统事件
     *
     * @param eventName 事件名称
     * @param resultMsg 结果信息
     */
    public static void trackSystemEvent(String eventName, String resultMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decodeValue(""), eventName);
            if (!StringUtils.isEmpty(resultMsg)) {
                jsonObject.put(StringDecoder.decodeValue(""), resultMsg);
            }
            // Android版本号
            jsonObject.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decodeValue(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动数据收集开关
     *
     * @param context 应用上下文
     */
    public static void startDataCollection(Context context) {
        String mid = AppTagHelper.getAppTag(context);
        // The tag from AppTagHelper becomes the user id before collection is enabled, so events
        // collected from then on carry it.
        SensorsDataAPI.sharedInstance().identify(mid);

        // 启动用户行为数据收集开关
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // Remote properties are requested only after collection is on, and the result arrives
        // later through the callbacks in fetchRemoteProperties.
        fetchRemoteProperties(context);
    }

    /**
     * 注册字符串类型的公共属性
     *
     * @param accountId 当前账号Id
     */
    public static void registerStringProperty(String accountId) {
        try {
            JSONObject profile = new JSONObject();
            // If accountId is null, org.json's put removes the key, so an empty object is
            // registered.
            profile.put(StringDecoder.decodeValue(""), accountId);
            SensorsDataAPI.sharedInstance().registerSuperProperties(profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传键值对事件
     *
     * @param eventKey   事件名称
     * @param eventValue 参数值
     */
    public static void trackPairEvent(String eventKey, String eventValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The third property is always an empty string. A JSONException here is caught before
            // the send, so track still runs with whatever was put.
            jsonObject.put(StringDecoder.decodeValue(""), eventKey);
            jsonObject.put(StringDecoder.decodeValue(""), eventValue);
            jsonObject.put(StringDecoder.decodeValue(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(StringDecoder.decodeValue(""), jsonObject);
    }

    /**
     * 获取云端事件的参数信息
     *
     * @param context 上下文对象
     */
    private static void fetchRemoteProperties(Context context) {
        // With a null context nothing is requested, so neither remote properties nor the recorded
        // errors are sent.
        if (context == null) {
            return;
        }
        // getApplicationContext gives the repository a context that outlives any Activity.
        ConfigRepository.getInstance(context.getApplicationContext()).requestProperties(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onFailure(String code, String message) {
                // A failure is only logged; the super properties and the errors list are left as
                // they are.
                LogUtils.log(StringDecoder.decodeValue("") + code + StringDecoder.decodeValue("") + message);
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                // Invalid entries are dropped by convertProperties and added to errors before the
                // rest are registered.
                SensorsDataAPI.sharedInstance().registerSuperProperties(convertProperties(data));

                //延迟2秒上报track事件
                ThreadUtils.postDelayed(() -> {
                    // Runs 2000 ms later. One properties object is reused, so each pass overwrites
                    // the same two keys and sends one event per recorded error; three errors give
                    // three events. A JSONException stops the errors that remain.
                    try {
                        JSONObject properties = new JSONObject();
                        for (TrackError error : errors) {
                            properties.put(StringDecoder.decodeValue(""), error.getKey());
                            properties.put(StringDecoder.decodeValue(""), error.getMessage());
                            track(StringDecoder.decodeValue(""), properties);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000L);
            }
        });
    }

    /**
     * 追踪应用安装事件
     */
    private static void trackInstallation() {
        // Called from initSdk on each init; the event name comes from StringDecoder.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decodeValue(""));
    }
}

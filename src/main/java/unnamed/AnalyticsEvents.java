/*
 * Static helpers that turn UI and lifecycle occurrences into analytics events. Each public tracker
 * builds a fresh JSONObject with fixed keys and passes it to track, which sends through the
 * SensorsDataAPI shared instance, or to trackEvent, which can route it to StatisticsManager
 * instead. The class keeps no state of its own. setLoginState instead registers is_login as a
 * super property on the SensorsDataAPI instance, so it is attached to events sent afterwards. Most
 * trackers wrap their puts in a try/catch that only prints the stack trace, so a failed put never
 * reaches the caller. The two sign-in entry points share trackSignInDetailed.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为收集上报方法合集
 */
public class AnalyticsEvents {

    /**
     * Sends lbt_sign_in with the three window fields. With org.json, putting a null value removes
     * the key, so a null argument simply leaves that field out.
     */
    public static void trackWindowSignIn(String windowName, String windowState, String windowTrigger) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("window_name", windowName);
            properties.put("window_state", windowState);
            properties.put("window_trigger", windowTrigger);
            track("lbt_sign_in", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Central SensorsDataAPI sender. An empty or null event name is dropped silently, and a null
     * properties object is replaced by an empty one, so the SDK never receives null.
     */
    public static void track(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (properties == null) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * Sends lbt_03_withdraw with the same window fields as trackWindowSignIn, plus login_state.
     */
    public static void trackWithdrawWindow(String windowName, String windowState, String windowTrigger, String loginState) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("window_name", windowName);
            properties.put("window_state", windowState);
            properties.put("window_trigger", windowTrigger);
            properties.put("login_state", loginState);
            track("lbt_03_withdraw", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends no event. The SDK attaches super properties to later events, so events sent before
     * this call keep the previous is_login value.
     */
    public static void setLoginState(boolean isLogin) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login", isLogin);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackRetainWithdraw(String windowType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("window_type", windowType);
            track("retain_withdraw", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件埋点API
     *
     * @param event          事件名
     * @param properties     事件属性
     * @param isChannelTrack 为 true 时通过 StatisticsManager 上报，否则通过神策上报
     */
    public static void trackEvent(String event, JSONObject properties, boolean isChannelTrack) {
        // These guards repeat the ones in track because the channel branch below never goes
        // through track.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (properties == null) {
            properties = new JSONObject();
        }
        if (isChannelTrack) {
            // The channel route takes the application context from Utils.getApp() rather than from
            // any caller context.
            StatisticsManager.getInstance(Utils.getApp()).trackEvent(event, properties);
        } else {
            track(event, properties);
        }
    }

    /**
     * Unlike most trackers, the send sits outside the try. If a put fails, app_click is still sent
     * with whatever keys were set before the failure.
     */
    public static void trackAppClick(String page, String ckModule) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page", page);
            properties.put("ck_module", ckModule);
            properties.put("contentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track("app_click", properties);
    }

    /**
     * includeDetails is false here, so the -1 arguments never become properties.
     */
    public static void trackSignInSimple(String signIn, String signInEnter) {
        trackSignInDetailed(signIn, signInEnter, false, -1, -1);
    }

    /**
     * 广告埋点上报
     */
    public static void trackOpenScreenAd(String state) {
        try {
            JSONObject properties = new JSONObject();
            // os_ads_types is always the literal 主开屏; only os_ads_event varies with state.
            properties.put("os_ads_types", "主开屏");
            properties.put("os_ads_event", state);
            track("openscreen_ads", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackTabView(String name, String state) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("tab_view_name", name);
            properties.put("tab_view_state", state);
            track("tab_view", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isChannelTrack is true, so this event goes to StatisticsManager rather than SensorsDataAPI.
     */
    public static void trackCancellation(String type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("cancellation_state", type);
            trackEvent("cancellation_utils", properties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackWithdrawProgress(String source, int progress) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("withdraw_03_type", source);
            properties.put("withdraw_03_progress", progress);
            track("withdraw_03", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller chooses the property key itself: name is the key and sourceType its value. A null
     * name makes put throw, which is caught, and then no event is sent.
     */
    public static void trackWallpaperLaunch(String name, String sourceType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(name, sourceType);
            track("table_wallpaper_launch", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The property key is the literal 点击元素, and the event name is SA_Click.
     */
    public static void trackClickElement(String element) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("点击元素", element);
            track("SA_Click", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same jbb_sign_in event as trackSignInSimple, but total_day and sign_in_times are also
     * written.
     */
    public static void trackSignInWithTotals(String signIn, String signInEnter, int totalDay, int signInTimes) {
        trackSignInDetailed(signIn, signInEnter, true, totalDay, signInTimes);
    }

    public static void trackXiaomanScene(String enterState, String enterScene, String enterSource) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("enter_state", enterState);
            properties.put("enter_scene", enterScene);
            properties.put("enter_source", enterSource);
            track("xiaoman_scene", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same caller-chosen key scheme as trackWallpaperLaunch, sent as wallpaper_reward.
     */
    public static void trackWallpaperReward(String name, String sourceType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(name, sourceType);
            track("wallpaper_reward", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackStartPage(String type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_state", type);
            track("Start_page", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The permission name becomes the key and the boolean result its value. The event goes through
     * the StatisticsManager channel.
     */
    public static void trackUserPermission(String permissionName, boolean result) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(permissionName, result);
            trackEvent("user_permission", properties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackNpDialog(String state) {
        try {
            JSONObject properties = new JSONObject();
            // dlg_enter is always the literal 客户端; only dlg_state comes from the caller.
            properties.put("dlg_enter", "客户端");
            properties.put("dlg_state", state);
            track("np_dialog", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到埋点通用方法
     */
    private static void trackSignInDetailed(String signIn, String signInEnter, boolean includeDetails, int totalDay, int signInTimes) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("sign_in_state", signIn);
            properties.put("sign_in_enter", signInEnter);
            // Only trackSignInWithTotals reaches this branch, so the -1 values from
            // trackSignInSimple never leave this method.
            if (includeDetails) {
                properties.put("total_day", totalDay);
                properties.put("sign_in_times", signInTimes);
            }
            track("jbb_sign_in", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

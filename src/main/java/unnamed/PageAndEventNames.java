/*
 * Defines string constants naming pages and tracked events for analytics; as interface fields they
 * are implicitly public static final.
 */
package unnamed;

/**
 * 埋点页面和事件名称
 *
 */
public interface PageAndEventNames {
    String settingPage = "SettingPage";
    String mainPage = "MainPage";
    String launchAdActivity = "LaunchAdActivity";
    String cityRedBag = "CityRedBag";
    String videoRewardDialog = "VideoRewardDialog";
    String signPage = "SignPage";

    /**
     * These two names differ only by the WithTime suffix, so the exact string decides which event
     * is meant.
     */
    String sensorsAnalytics = "SensorsAnalytics";
    String sensorsAnalyticsWithTime = "SensorsAnalyticsWithTime";


    /**
     * 请求权限场景
     */
    String autoPermissionRequest = "requestAutoPermission";
    String floatWindowPermissionRequest = "requestFloatWindowPermission";




    /**
     * 水果机游戏
     */
    String fruitGameDidMountEvent = "fruitGameDidMount";


}

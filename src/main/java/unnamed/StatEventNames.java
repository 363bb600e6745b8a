/*
 * Holds fixed Chinese event-name strings for app start, splash, onboarding, permission and
 * wallpaper steps; this class never reads them, so code that uses them depends on the exact text.
 */
package unnamed;

public class StatEventNames {
    public static final String ENTER_HOME_PAGE = "进入应用首页";
    public static final String APP_SPLASH_PAGE = "app启动页";
    public static final String START_NEWBIE_FLOW = "开始新手流程";
    public static final String AUTH_IMEI_PERMISSION = "授权imei权限";
    public static final String SPLASH_SHOW = "开屏展示";
    public static final String AUTH_BUSINESS_PERMISSION = "授权业务权限";
    public static final String SET_WALLPAPER = "设置壁纸";
    public static final String RETURN_HOME_PAGE = "返回应用首页";
    public static final String END_NEWBIE_FLOW = "结束新手流程";
}

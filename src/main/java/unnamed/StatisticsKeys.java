/*
 * Defines the key strings used for statistics event properties, from pages and windows to sign-in,
 * push, wallpaper and cash events. The STAT_VALUE constants are event values and not keys.
 * ELEMENT_NAME and ACTIVITY_NAME hold the same string, so data set through either constant goes
 * into one field.
 */
package unnamed;

/**
 * 统计数据的常量key
 */
public interface StatisticsKeys {
    /**
     * 页面
     */
    String PAGE = "page";
    /**
     * 业务内容 ID
     */
    String CONTENT_ID = "contentid";
    /**
     * 启动方式
     */
    String LAUNCH_STATE = "launch_state";
    /**
     * 累计天数
     */
    String TOTAL_DAY = "total_day";
    /**
     * 启动来源
     */
    String ENTER_SOURCE = "enter_source";
    /**
     * 元素名称
     */
    String ELEMENT_CONTENT = "element_content";
    /**
     * 事件名称
     */
    String TITLE = "title";
    /**
     * 获得金币
     */
    String GET_COIN = "get_coin";
    /**
     * 广告类型
     */
    String OS_ADS_TYPES = "os_ads_types";
    /**
     * 金币数
     */
    String COIN_COUNT = "coin_count";

    /**
     * 进入状态
     */
    String ENTER_STATE = "enter_state";

    /**
     * 活动id
     */
    String ACTIVITY_ID = "activity_id";

    /**
     * 活动状态
     */
    String ACTIVITY_STATE = "activity_state";

    /**
     * 窗口名称
     */
    String WINDOW_NAME = "window_name";

    /**
     * 窗口状态
     */
    String WINDOW_STATE = "window_state";

    /**
     * 提现03 进度
     */
    String WITHDRAW_03_PROGRESS = "withdraw_03_progress";

    /**
     * 提现03 引导类型
     */
    String WITHDRAW_03_TYPE = "withdraw_03_type";

    /**
     * 退出弹窗
     */
    String QUIT_DIALOG = "quit_dialog";

    /**
     * 模块
     */
    String CK_MODULE = "ck_module";

    /**
     * 页面元素
     */
    String CK_NAME = "ck_name";
    /**
     * 展示首页
     */
    String STAT_VALUE_A = "展示首页";
    /**
     * 点击
     */
    String STAT_VALUE_B = "点击元素";
    /**
     * 展示开屏广告
     */
    String STAT_VALUE_C = "展示开屏广告";

    /**
     * Key for the tab view event, followed by keys for the tab's name and its state. The value of
     * each key is the exact field name recorded.
     */
    String TAB_VIEW = "tab_view";

    String TAB_VIEW_NAME = "tab_view_name";

    String TAB_VIEW_STATE = "tab_view_state";


    /**
     * Keys for check-in time counts: today's time and the total time.
     */
    String TODAY_CHECKIN_TIME = "today_checkin_time";

    String TOTAL_CHECKIN_TIME = "total_checkin_time";

    /**
     * 签到入口
     */
    String CHECK_IN_ENTRY="check_in_entry";
    /**
     * 签到弹窗事件
     */
    String CHECK_IN_WINDOW_EVENT="check_in_window_event";
    /**
     * 是否领取代金券
     */
    String IS_GET_COUPON="is_get_coupon";
    /**
     * 是否权限授权
     */
    String IS_USER_PERMISSION="is_user_permission";
    /**
     * 进入场景
     */
    String ENTER_SCENE="enter_scene";
    /**
     * 弹窗状态
     */
    String DLG_STATE="dlg_state";

    /**
     * Keys for a permission's name and its state, paired the same way as the tab keys above.
     */
    String PER_NAME="per_name";

    String PER_STATE="per_state";

    /**
     * 注销结果
     */
    String CANCELLATION_STATE = "cancellation_state";
    /**
     * 活动名称
     */
    String ACTIVITY_NAME = "activity_name";
    /**
     * 事件时长
     */
    String EVENT_DURATION = "event_duration";
    /**
     * 广告事件
     */
    String OS_ADS_EVENT = "os_ads_event";
    /**
     * 弹窗按钮
     */
    String DLG_ENTER = "dlg_enter";

    /**
     * Key for the sign-in entry. It is distinct from SIGN_IN_STATE and SIGN_IN_TIMES, which record
     * the login state and the cumulative sign-in count.
     */
    String SIGN_IN_ENTER="sign_in_enter";
    /**
     * 提现点击次数
     */
    String CASH_CLICK_NUMBER = "cash_click_number";

    /**
     * 推送类型
     */
    String PUSH_TYPE = "push_type";
    /**
     * 推送状态
     */
    String PUSH_STATE = "push_state";

    /**
     * 弹窗类型
     */
    String DIALOG_TYPE = "dialog_type";
    /**
     * 链接点击天数
     */
    String CALENDAR_LINK_DAY = "calendar_link_day";
    /**
     * 万年历诗词ID
     */
    String CALENDAR_WORD_INDEX = "calendar_word_index";
    /**
     * 是否获取存储权限
     */
    String IS_STORAGE_PERMISSION = "is_storage_permission";
    /**
     * 是否登录
     */
    String LOGIN_STATE = "login_state";
    /**
     * 弹窗类型
     */
    String WINDOW_TYPE = "window_type";
    /**
     * 调用方式
     */
    String WINDOW_TRIGGER = "window_trigger";
    /**
     * 活动名称
     */
    String ELEMENT_NAME="activity_name";
    /**
     * 是否登录
     */
    String SIGN_IN_STATE="sign_in_state";
    /**
     * 是否弹出
     */
    String POP_STATE="pop_state";
    /**
     * 弹窗状态
     */
    String DIALOG_STATE="dialog_state";

    /**
     * 活动类型
     */
    String ACTIVITY_TYPE = "activity_type";
    /**
     * 壁纸名称
     */
    String WALLPAPER_PAGE = "wallpaper_page";
    /**
     * 壁纸状态
     */
    String WALLPAPER_STATE = "wallpaper_state";
    /**
     * 累计签到
     */
    String SIGN_IN_TIMES = "sign_in_times";
    /**
     * 奖励状态
     */
    String REWARD_STATE = "reward_state";
    /**
     * 现金雨状态
     */
    String CASH_RAIN_STATE = "cash_rain_state";
    /**
     * 现金翻倍数量
     */
    String CASH_DOUBLED_NUMBER = "cash_doubled_number";

}

/*
 * Collects string constants used as preference file names, cache keys and data file names, plus a
 * helper that builds one key per inviter.
 */
package unnamed;

/**
 * 缓存键和数据文件名
 *
 */
public class CacheKeyHelper {

    /**
     * Interface fields are implicitly public static final. The string values, not the field names,
     * are what get stored, so changing a value strands data saved under the old one.
     */
    public interface CacheKeys {
        //账号信息
        String accountSharedFile = "account_shared_file";
        String accountToken = "account_token";
        String accountPrivateFile = "account_private_file";
        String accountUserInfo = "account_user_info";

        /**
         * Each value must stay unique across this interface, or two features would read and
         * overwrite the same entry.
         */
        String appInfoSharedFile = "app_info_shared_file";

        String cacheSharedFile = "cache_shared_file";

        String hasNewMessage = "has_new_message";

        String mumPageCache = "mum_page_cache";
        String shopPageCache = "shop_page_cache";
        String walletDataCache = "wallet_data_cache";
        String rebatePageCache = "rebate_page_cache";
        String expectedIncomeCache = "expected_income_cache";
        String orderDataCache = "order_data_cache";
        String shopPageCategaryCache = "shop_page_categary_cache";
        String groupNavDataCache = "group_nav_data_cache";
        String groupFriendDataCache = "group_friend_data_cache";
        String pinkagePageCache = "pinkage_page_cache";
        String courseCacheList = "course_cache_list";
        String articleCacheList = "article_cache_list";
        String articleBannerCacheList = "article_banner_cache_list";
        String firstShowBaichuan = "first_show_baichuan";

        String firstClickLogin = "first_click_login";
        String firstJumpDetailBaichuan = "first_jump_detail_baichuan";

        String homePageCache = "home_page_cache";
        String homePageCacheTime = "home_page_cache_time";

        String isShowSevenDayEntrance = "is_show_seven_day_entrance";
        String lastTimeRequestSevenDayEntrance = "last_time_request_seven_day_entrance";
        //新人引导视频是否已经播放过
        String hadShowNewUserVideo = "had_show_new_user_video";

        //是否第一次启动
        String guideFirstLaunch = "guide_first_launvh";

        String isShowEyeProtectGuide = "is_show_eye_protect_guide";
        String eyeProtectSwitch = "eye_protect_switch";

        String floatWindowAbFile = "float_window_ab_file";

        //日历数据的请求时间戳
        String calendarRequestLastTimestamp = "calendar_request_last_timestamp";

        String storageRequestLastTimestamp = "storage_request_last_timestamp";
        String phoneStateRequestLastTimestamp = "phone_state_request_last_timestamp";

        String hasLoginWeChat = "has_login_we_chat";

        String homeTipsSearchHighlight = "home_tips_search_highlight";

        String pushKeyTypeHuawei = "push_key_type_huawei";
        String pushKeyTypeXiaomi = "push_key_type_xiaomi";
        String pushKeyTypeGetui = "push_key_type_getui";
        String pushKeyTokenHuawei = "push_key_token_huawei";
        String pushKeyRegisteridXiaomi = "push_key_registerid_xiaomi";
        String pushKeyClientidGetui = "push_key_clientid_getui";

        String inviteTipsDialogData = "invite_tips_dialog_data";

        /**
         * The trailing 1 is part of the key, so a different suffix would start from an empty flag.
         */
        String taobaoIsUploadOrderData1 = "taobao_is_upload_order_data1";

    }

    /**
     * These names are kept apart from the keys above, and the same uniqueness rule applies within
     * the group.
     */
    public interface DataFileNames {
        String couponDataFile = "coupon_data_file";
        String mainTabDataFile = "main_tab_data_file";
        String searchHistoryFile = "search_history_file";
        String searchRecommendFile = "search_recommend_file";
    }

    /**
     * The field is not final, so every key built by inviterKey uses whatever value it holds at
     * call time.
     */
    private static String inviterKeyPrefix = "account_had_bind_inviter";

    /**
     * Example: inviterId 42 gives account_had_bind_inviter-42, so each inviter ID gets its own
     * key. A negative ID such as -3 gives a double dash, account_had_bind_inviter--3.
     */
    public static String inviterKey(int inviterId) {
        return inviterKeyPrefix + "-" + inviterId;
    }
}

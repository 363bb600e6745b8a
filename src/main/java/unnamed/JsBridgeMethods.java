/*
 * Lists the method names a web page can call across a JavaScript bridge. Each constant is the
 * literal name string for one feature, such as scene events, user info, shake listening, audio
 * playback and wallpaper settings. The interface has no behaviour, only these shared string
 * values.
 */
package unnamed;

/**
 * js交互方法
 */
public interface JsBridgeMethods {

        /**
         * Each value is the camel-case form of its constant name. The bridge side and the Java
         * side must use the same exact string for a call to match.
         */
        String ADD_POCKET_STEP_TITLE_STAR = "addPocketStepTitleStar"; // 添加口袋步数收藏星球
        String QUERY_POCKET_STEP_TITLE_STAR = "queryPocketStepTitleStar"; // 查询口袋步数收藏星球

        String TRACK_XIAOMAN_SCENE_EVENT = "trackXiaomanSceneEvent"; // 场景事件埋点
        String JUMP_WRITE_INFO = "jumpWriteInfo"; // 跳转填写信息页
        String LAUNCH_XIAOMAN_SCENE = "launchXiaomanScene"; // 启动场景
        String LOGIN_AND_DELAY_CLOSE = "loginAndDelayClose"; // 登录后延迟关闭
        String GET_APP_MY_INFO = "getAppMyInfo"; // 获取用户信息
        String SHOW_ALMANAC_WEB_PAGE = "showAlmanacWebPage"; // 显示黄历网页
        String ENABLE_SHAKE_LISTENER = "enableShakeListener"; // 开启摇动监听

        String REQUEST_WECHAT_INFO = "requestWechatInfo"; // 获取微信信息
        String SHOW_DYN_WALLPAPER_SETTING = "showDynWallpaperSetting"; // 显示动态壁纸设置
        String IS_LUCKY_SDK_LOGIN = "isLuckySdkLogin"; // luckysdk登录状态检查

        String ADD_DROP_COUNT = "addDropCount"; // 新增滴的数目

        String SHOW_NEW_USER_VIDEO_REWARD_DIALOG = "showNewUserVideoRewardDialog"; // 显示新用户视频奖励弹窗

        String MODIFY_SHAKE_SENSITIVITY = "modifyShakeSensitivity"; // 修改摇一摇的敏感度

        String PLAY_AUDIO_WITH_URL = "playAudioWithUrl"; // 播放语音
        String PREPARE_AUDIO_WITH_URL = "prepareAudioWithUrl"; // 准备语音

        String SHOW_EYE_PROTECT = "showEyeProtect"; // 护眼设置
}

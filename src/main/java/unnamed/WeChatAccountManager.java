/*
 * Keeps the WeChat token, nickname and avatar URL in static fields backed by a preference file,
 * and holds the current UserInfo in memory only. initialize must run first because it creates the
 * PreferenceHelper and loads the three values. Setters write only when the helper exists, but
 * getters read from it whenever their cached value is empty, which throws a NullPointerException
 * before initialization. saveWechatInfo and logout also push the token to the network library's
 * AccountManager, and logout posts an AccountEvent on the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.event.AccountEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.tool.network.AccountManager;
import com.quavafen.stepaward.business.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

public class WeChatAccountManager {

    /**
     * Renaming this file or the keys below would leave previously stored values unreachable.
     */
    public static final String spFileName = "account_data_manager";

    //wechat_token key
    public static final String wechatTokenKey = "wechat_account_token";

    public static final String wechatNicknameKey = "key_wechat_nickname";
    public static final String wechatAvatarUrlKey = "key_wechat_avatar_url";
    private static String wechatNickname = "";
    private static String wechatToken = "";
    private static String wechatAvatarUrl = "";
    private static UserInfo userInfo;


    /**
     * shared preference 操作工具
     */
    private static PreferenceHelper preferenceStore;

    /**
     * @param context 上下文
     */
    public static void initialize(Context context) {
        preferenceStore = new PreferenceHelper(context, spFileName);
        // On a first call the fields are empty, so each getter loads its value from the file; on a
        // repeat call the cached values are kept.
        wechatToken = getWechatToken();
        wechatAvatarUrl = getWechatAvatarUrl();
        wechatNickname = getWechatNickname();
    }

    /**
     * 退出登录
     */
    public static void logout() {
        setWechatAvatarUrl("");
        setWechatNickname("");
        // Empty strings are written instead of removing keys. Getters treat an empty value as
        // missing, so they go back to the file on every later call.
        setWechatToken("");

        //更新网络库维护的token
        AccountManager.setToken("");

        //通知更新
        EventBus.getDefault().post(new AccountEvent(4));
    }

    /**
     * 设置WechatToken
     *
     * @param wechatToken Wechat token
     */
    public static void setWechatToken(String wechatToken) {
        // Without initialize the store is null and the new value is dropped entirely, not even
        // cached in memory.
        if (preferenceStore != null) {
            preferenceStore.putString(WeChatAccountManager.wechatTokenKey, wechatToken);
            WeChatAccountManager.wechatToken = wechatToken;
        }
    }

    /**
     * 获取WechatToken
     *
     * @return Wechat token
     */
    public static String getWechatToken() {
        // An empty cached token triggers a file read on every call.
        if (TextUtils.isEmpty(wechatToken)) {
            wechatToken = preferenceStore.getString(WeChatAccountManager.wechatTokenKey);
        }
        return wechatToken;
    }

    public static void saveWechatInfo(String wechatToken, String wechatNickName, String wechatAvatarUrl) {
        WeChatAccountManager.setWechatToken(wechatToken);
        WeChatAccountManager.setWechatNickname(wechatNickName);
        WeChatAccountManager.setWechatAvatarUrl(wechatAvatarUrl);


        //更新网络库维护的token
        AccountManager.setToken(wechatToken);
    }

    /**
     * 设置微信昵称
     *
     * @param wechatNickname 微信昵称
     */
    public static void setWechatNickname(String wechatNickname) {
        if (preferenceStore != null) {
            preferenceStore.putString(WeChatAccountManager.wechatNicknameKey, wechatNickname);
            WeChatAccountManager.wechatNickname = wechatNickname;
        }
    }

    /**
     * 获取微信名称
     */

    public static String getWechatNickname() {
        if (TextUtils.isEmpty(wechatNickname)) {
            wechatNickname = preferenceStore.getString(wechatNicknameKey);
        }
        return wechatNickname;
    }


    /**
     * 获取用户信息
     *
     * @return User info
     */
    public static UserInfo getUserInfo() {
        // Never persisted: it is null until setUserInfo runs and is gone once the process ends.
        return userInfo;
    }

    /**
     * 获取微信头像url
     */
    public static String getWechatAvatarUrl() {
        if (TextUtils.isEmpty(wechatAvatarUrl)) {
            wechatAvatarUrl = preferenceStore.getString(wechatAvatarUrlKey);
        }
        return wechatAvatarUrl;
    }

    /**
     * 存贮微信头像url
     */
    public static void setWechatAvatarUrl(String wechatAvatarUrl) {
        if (preferenceStore != null) {
            preferenceStore.putString(wechatAvatarUrlKey, wechatAvatarUrl);
            WeChatAccountManager.wechatAvatarUrl = wechatAvatarUrl;
        }
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfo(UserInfo user) {
        WeChatAccountManager.userInfo = user;
    }

}

/*
 * Keeps the signed-in user's WeChat login state for the user service and runs its network calls
 * through WxApiClient. loadUserLoginResult sends at most one login fetch at a time, queues callers
 * who arrive while it is pending, then hands the result or error to all of them and empties both
 * queues. Login, bind and fetch responses each replace userLoginResult, may update the bind flags,
 * and store the server's ctime in MMKV, which the constructor reads back. queryWithParam and
 * requestWithParam refuse to run until a login result is loaded.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvHelper;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class WxLoginManager implements IUserService {
    /**
     * Null until a login, bind or fetch response is parsed; the two query methods and the cached
     * path in loadUserLoginResult depend on it.
     */
    private WxUserLoginResult userLoginResult;
    private final WxApiClient apiClient;
    private boolean bindWeixin;
    private boolean bindAli;

    private static final String PREF_NAME = StringDecoder.decodeValue("");
    private static final String KEY_CTIME = StringDecoder.decodeValue("");

    /**
     * Callers waiting on the pending login fetch; CopyOnWriteArrayList lets the handler loops
     * iterate safely even if callers are added meanwhile.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;

    /**
     * Last non-zero ctime from the server, read back from MMKV on construction, which gives 0 when
     * nothing was stored.
     */
    private long ctime;

    public WxLoginManager(Context context) {
        apiClient = new WxApiClient(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        ctime = MmkvHelper.getMmkv(PREF_NAME).decodeLong(KEY_CTIME);
    }

    /**
     * 获取登录用户的信息
     */
    @Override
    public WxUserLoginResult getWxUserInfo() {
        return userLoginResult;
    }


    /**
     * 获取绑定微信结果响应
     */
    private void handleWxLoginResponse(Response.Listener responseListener, JSONObject jsonObject) {
        LogUtils.logi(null,  StringDecoder.decodeValue("") + jsonObject);
        userLoginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        saveCtime(userLoginResult.getCtime());
        // This only turns bindWeixin on; a response without the flag leaves an earlier true in
        // place.
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        if (responseListener != null) {
            responseListener.onResponse(userLoginResult);
        }
    }


    /**
     * 保存时间戳
     */
    private void saveCtime(long serverTime){
        // A zero time is ignored, so the stored value is not overwritten.
        if (serverTime == 0L){
            return;
        }
        ctime = serverTime;
        MmkvHelper.getMmkv(PREF_NAME).encode(KEY_CTIME, ctime);
    }

    private void handleWxBindResponse(JSONObject jsonObject) {
        LogUtils.logi(null,  StringDecoder.decodeValue("") + jsonObject);
        userLoginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        saveCtime(userLoginResult.getCtime());
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
    }

    private void handleLoginError(VolleyError volleyError) {
        com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager.getInstance().setLoginSuccess(false);
        for (Response.ErrorListener errorListener : errorListeners) {
            if (errorListener != null) {
                errorListener.onErrorResponse(volleyError);
            }
        }
        // Both queues are emptied after an error, so the next loadUserLoginResult call starts a
        // fresh request.
        successListeners.clear();
        errorListeners.clear();
    }


    /**
     * 登录处理
     */
    private void handleLoginSuccess(JSONObject jsonObject) {
        userLoginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        if (userLoginResult != null) {
            com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager.getInstance().setLoginSuccess(true);
            // Unlike the bind handlers, a full login sets both flags outright, so they can also
            // turn false.
            bindWeixin = userLoginResult.isBindWeixinFlag();
            bindAli = userLoginResult.isBindAliFlag();
            ServerTimeManager.getInstance().setServerTime(userLoginResult.getCurrentTimeStamp());
            saveCtime(userLoginResult.getCtime());
        }
        // Every queued non-null success listener gets the parsed result, even when parsing
        // produced null.
        for (Response.Listener<WxUserLoginResult> successListener : successListeners) {
            if (successListener != null) {
                successListener.onResponse(userLoginResult);
            }
        }
        successListeners.clear();
        errorListeners.clear();
    }

    /**
     * 是否绑定支付宝
     */
    public boolean isBindAli() {
        return bindAli;
    }

    /**
     * 是否绑定微信
     */
    public boolean isBindWeixin() {
        return bindWeixin;
    }


    /**
     * 请求接口
     *
     * @param callBack  接口响应的值
     * @param error     异常
     */
    public void queryWithParam(String channelId, Response.Listener<JSONObject> callBack, Response.ErrorListener error) {
        // Without a loaded login result the error callback is called at once and no request is
        // sent.
        if (userLoginResult == null) {
            error.onErrorResponse(new VolleyError(StringDecoder.decodeValue("")));
            return;
        }
        Map<String, String> extraParam = new HashMap<>();
        extraParam.put(StringDecoder.decodeValue(""), channelId);
        apiClient.postParams(extraParam, callBack, error);
    }

    /**
     * 请求接口
     *
     * @param callback  接口响应的值
     * @param error     异常
     */
    public void requestWithParam(String channelId, Response.Listener<JSONObject> callback, Response.ErrorListener error) {
        // Same check and request as queryWithParam.
        if (userLoginResult == null) {
            error.onErrorResponse(new VolleyError(StringDecoder.decodeValue("")));
            return;
        }
        Map<String, String> extraParam = new HashMap<>();
        extraParam.put(StringDecoder.decodeValue(""), channelId);
        apiClient.postParams(extraParam, callback, error);
    }

    /**
     * 执行绑定微信
     */
    public void bindWeChat(String icon, String name, String openid, String unionid) {
        // Once WeChat is marked bound, no request is sent; otherwise the response only updates
        // state and failures are only logged, so the caller gets no callback either way.
        if (bindWeixin) {
            LogUtils.logi(null, StringDecoder.decodeValue(""));
            return;
        }

        apiClient.bindWeChat(icon, name, openid, unionid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // 回调处理请求结果
                handleWxBindResponse(jsonObject);
            }

        }, e -> LogUtils.loge(null, StringDecoder.decodeValue("") + e.getMessage()));
    }


    /**
     * 加载用户的登录信息
     */
    public void loadUserLoginResult(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        // A cached result is delivered synchronously without a request.
        if (userLoginResult != null) {
            if (successListener != null) {
                successListener.onResponse(userLoginResult);
            }
            return;
        }
        // Empty queues mean no fetch is pending, so this caller starts one; otherwise it only
        // joins the queues. For example, three calls made before the response arrive trigger one
        // request and three callbacks.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            successListeners.add(successListener);
            errorListeners.add(errorListener);
            apiClient.fetchUserLogin(jsonObject -> handleLoginSuccess(jsonObject), volleyError -> handleLoginError(volleyError));
        } else {
            successListeners.add(successListener);
            errorListeners.add(errorListener);
            LogUtils.logi(null,  StringDecoder.decodeValue(""));
        }
    }

    /**
     * 微信登录
     */
    public void loginWithWx(WxLoginResult loginResult, Response.Listener<WxUserLoginResult> responseListener,
                            Response.ErrorListener errorListener) {
        if (loginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decodeValue("")));
            }
            return;
        }
        WxLoginResult.UserInfo userInfo = loginResult.getUserInfo();
        // Missing user info sends an empty nickname and icon rather than failing.
        String nickname = userInfo != null ? userInfo.getNickName() : "";
        String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";

        // Uses the same bind request as bindWeChat but skips the bindWeixin check and passes the
        // parsed result to the caller through handleWxLoginResponse.
        apiClient.bindWeChat(iconUrl, nickname, loginResult.getOpenId(), loginResult.getUnionId(),
                jsonObject -> handleWxLoginResponse(responseListener, jsonObject), e -> {
                    LogUtils.loge(null,  StringDecoder.decodeValue("") + e.getMessage());
                    if (errorListener != null) {
                        errorListener.onErrorResponse(e);
                    }
                });
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo(Response.Listener<WxUserLoginResult> loginResponseListener, Response.ErrorListener errorListener) {
        // The fresh result goes only to the caller; userLoginResult, the bind flags and ctime are
        // left unchanged, and parsing is skipped when no listener is given.
        apiClient.fetchUserInfo(jsonObject -> {
            // 回调处理请求结果
            if (loginResponseListener != null) {
                WxUserLoginResult loginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
                loginResponseListener.onResponse(loginResult);
            }
        }, e -> {
            // Errors are logged and passed on only when an error listener is given.
            if (errorListener != null) {
                LogUtils.logw(null,  StringDecoder.decodeValue("") + e.getMessage());
                errorListener.onErrorResponse(e);
            }
        });
    }

    @Override
    public long getUserInfoCTime() {
        return ctime;
    }
}

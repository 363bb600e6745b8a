/*
 * Keeps a game token for the "cmcp" channel in local storage and refreshes it from the token
 * endpoint. getGameToken needs a logged-in account token; it returns the stored game token and
 * calls requestToken when that is missing or has not been refreshed in this process for over an
 * hour. requestToken hands a task to u343b.Ꮅ that sends the account token, saves a returned token
 * with its expiry and stamps lastRefreshTime. Failures go through retryAfterFailure, which retries
 * up to three times using the shared static retryCount.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.cmcm.cmgame.ub8a;
import com.cmcm.cmgame.utils.u343b;
import com.cmcm.cmgame.utils.u402;
import com.cmcm.cmgame.utils.u423d;
import com.cmcm.cmgame.utils.u784;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 游戏Token管理
 */
public class GameTokenManager {

    /**
     * Counts retries since the last success; a success or running out of retries resets it to 0.
     */
    private static int retryCount;
    /**
     * 上一次刷新时间（毫秒时间戳）
     */
    private static long lastRefreshTime;

    /**
     * 将GameToken缓存到本地
     */
    private static void saveTokenToLocal(GameTokenBean gameToken) {
        if (gameToken == null) {
            return;
        }
        // These two keys are the ones getGameToken and requestToken read back.
        u784.จ("cmcp", gameToken.getGame_token());
        u784.㝜("cmcp-expire-time", gameToken.getExpire_time());
    }


    /**
     * Uses the in-process lastRefreshTime, not the stored expiry; it is 0 until a refresh
     * succeeds, so the first check after process start always asks for a token. E.g. refreshed at
     * 10:00, a check at 10:59 is false and one at 11:00:01 is true.
     */
    private static boolean isTokenExpired() {
        long now = System.currentTimeMillis();
        long lastRefreshTime = GameTokenManager.lastRefreshTime;
        if (lastRefreshTime == 0) {
            return true;
        }
        return (now - lastRefreshTime) > TimeUnit.HOURS.toMillis(1);
    }

    /**
     * 返回本地缓存的游戏Token，缺失或超过一小时未刷新时向服务器重新请求
     */
    public static String getGameToken() {

        // 如果没有登录 则直接返回
        if (TextUtils.isEmpty(GameAccountManager.getInstance().getToken())) {
            // Without an account token the account is asked to refresh, null is returned, and the
            // stored game token is not touched.
            GameAccountManager.getInstance().refreshToken();
            return null;
        }
        String gameToken = u784.Ꮅ("cmcp", null);
        // expireTime and curTimeSecs are used only in the log line below.
        long expireTime = u784.㚕("cmcp-expire-time", 0L);
        long curTimeSecs = System.currentTimeMillis() / 1000L;
        Log.d("gamesdk_token", "getGameToken isLogin: " + GameAccountManager.getInstance().isLogin() + " hasGameToken: " + !TextUtils.isEmpty(gameToken) + " expireTime: " + expireTime + " curTimeSecs: " + curTimeSecs);
        if (TextUtils.isEmpty(gameToken) || isTokenExpired()) {
            requestToken();
        }

        // Returns the value read before requestToken ran; whatever that request saves is seen only
        // on a later call.
        return gameToken;
    }

    /**
     * 发请求获取Token
     */
    public static void requestToken() {
        final String savedGameToken = u784.Ꮅ("cmcp", "");
        long expireTime = u784.㚕("cmcp-expire-time", -1L);
        long curTimeSecs = System.currentTimeMillis() / 1000L;
        long keepTime = 60 * 60 * 24 * 30L;
        // True only when the stored expiry lies more than 30 days (2,592,000 s) after now; the -1
        // default makes it false, and it feeds only the logs.
        final boolean isTempGameToken = (expireTime - keepTime) > curTimeSecs;
        final String token = GameAccountManager.getInstance().getToken();
        // Without an account token nothing is sent and no retry is scheduled, so retryCount is
        // left unchanged.
        if (TextUtils.isEmpty(token)) {
            Log.d("gamesdk_token", "requestH5GameToken token is null and isTempGameToken: " + isTempGameToken + " hasSavedGameToken: " + !TextUtils.isEmpty(savedGameToken));
            return;
        }

        u343b.Ꮅ(new u343b.u375c() {
            @Override
            public String ஊ() {
                return "initGameAccountInfo";
            }

            @Override
            public void run() {
                TokenGetBean tokenGetBean = new TokenGetBean();
                tokenGetBean.setApp_id(ub8a.㴙().㝜());
                tokenGetBean.setToken(token);
                List<String> channelIds = new ArrayList<>();
                channelIds.add("cmcp");
                // The request carries the app id, the account token and a channel list holding
                // only "cmcp".
                tokenGetBean.setChannel_id(channelIds);


                String requestJson = u423d.㝜(tokenGetBean);
                String tokenUrl = GameTokenUrl.getTokenUrl();
                try {
                    Log.d("gamesdk_token", "getTokenUrl: " + tokenUrl);
                    String response = u402.Ꮅ(tokenUrl, null, requestJson);
                    // 处理Token
                    ResponseBean responseBean = u423d.ஊ(new TypeToken<ResponseBean>() {
                    }, response);
                    if (responseBean != null && responseBean.isSuccess()) {
                        // 保存cmcp平台的Gametoken  保存跟随登录状态为Token的到期时间
                        Map<String, GameTokenBean> data = responseBean.getData();
                        // A null data map or one lacking a "cmcp" entry counts as failure.
                        GameTokenBean gameTokenBean = data != null ? data.get("cmcp") : null;
                        if (gameTokenBean != null) {
                            long tokenExpireTime = gameTokenBean.getExpire_time();
                            Log.d("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + isTempGameToken
                                    + " expire_time: " + tokenExpireTime);
                            saveTokenToLocal(gameTokenBean);
                            // Only a saved token moves lastRefreshTime, which is what stops
                            // getGameToken re-requesting for the next hour.
                            lastRefreshTime = System.currentTimeMillis();
                            retryCount = 0;
                        } else {
                            Log.d("gamesdk_token", "initGameAccountInfo fail response: " + response);
                            new com.cmcm.cmgame.report.u2cdc().Ꮷ(3, 2, "请求到的数据为空");
                            retryAfterFailure();
                        }
                    } else {
                        Log.d("gamesdk_token", "initGameAccountInfo fail2 response: " + response);
                        retryAfterFailure();
                        new com.cmcm.cmgame.report.u2cdc().Ꮷ(3, 1, "请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
                    retryAfterFailure();
                    new com.cmcm.cmgame.report.u2cdc().Ꮷ(3, 3, "请求异常");
                }
            }
        });
    }

    static void retryAfterFailure() {
        // 失败重试
        retryRequest();
    }

    private static void retryRequest() {
        int retryMaxCount = 3;
        // One first attempt plus up to three retries: failures move retryCount 0→1→2→3, each
        // calling requestToken again; the fourth failure finds 3, resets to 0 and stops.
        if (retryCount < retryMaxCount) {
            retryCount++;
            requestToken();
        } else {
            retryCount = 0;
        }
    }
}

/*
 * Sends charging and coin events to web pages as JSON messages through
 * SceneAdSdk.notifyWebPageMessage, gated by a static enabled flag shared across the process.
 * setEnabled stores the flag and then calls the registered listener's init, whether enabling or
 * disabling; disable clears the flag without calling the listener. Coin additions are forwarded
 * only after a total has gone out through reportAllCoin, so callers must report the total first.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录金币信息
 */
public class CoinChargingReporter {

    /**
     * 金币累计是否有上报
     */
    private static boolean allCoinsReported = false;

    private static boolean enabled = false;

    private static ChargingListener listener;

    public static void setEnabled(boolean enabled) {
        CoinChargingReporter.enabled = enabled;
        // The listener runs only if setListener was called before this.
        if (listener != null) {
            listener.init();
        }
    }

    public interface ChargingListener {

        void init();
    }

    public static void setListener(ChargingListener listener) {
        CoinChargingReporter.listener = listener;
    }

    public static void disable() {
        enabled = false;
    }

    /**
     * 充电状态下通知
     *
     * @param powerConnected 是否连接电源
     * @param level         充电百分比
     */
    public static void notifyChargingState(boolean powerConnected, int level) {
        // For example, true and 80 produce {"isConnectPower":true,"level":80}. Unlike
        // onChargingChanged, this public method ignores the enabled flag.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isConnectPower", powerConnected);
            jsonObject.put("level", level);
            SceneAdSdk.notifyWebPageMessage("AppCharging", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知金币累计，并记录已上报
     *
     * @param coin 累计的金币
     */
    public static void reportAllCoin(float coin) {
        if (CoinChargingReporter.enabled) {
            // Once this is set, later reportCoinAdded calls pass while enabled stays true,
            // including after a disable and re-enable.
            allCoinsReported = true;
            // The cast truncates toward zero, so 12.9 is sent as 12 and -1.5 as -1.
            notifyAllCoin((int) coin);
        }
    }

    /**
     * 加币通知
     *
     * @param addCoin 加的金币
     * @param time  时间
     */
    public static void reportCoinAdded(float addCoin,long time) {
        if(CoinChargingReporter.enabled && allCoinsReported){
            // Additions are dropped silently until a total has been reported; time is passed
            // through unchanged.
            notifyAddCoin((int)addCoin,time);
        }
    }

    /**
     * 启用时通知充电状态
     */
    public static void onChargingChanged(boolean powerConnected, int level) {
        if (enabled) {
            notifyChargingState(powerConnected, level);
        }
    }

    public static void reportChargingStop(boolean isDailyMax, boolean isChargeLimit) {
        if (enabled) {
            notifyChargingStop(isDailyMax, isChargeLimit);
        }
    }


    /***
     * 充电停止加金币
     *
     * @param isDailyMax   是否达到上限
     * @param isChargeLimit      是否达到限制
     */
    private static void notifyChargingStop(boolean isDailyMax, boolean isChargeLimit){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isDailyLimit", isDailyMax);
            jsonObject.put("isNetLimit", isChargeLimit);
            SceneAdSdk.notifyWebPageMessage("AppChargingStopAddCoin", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知当前充电获得金币总计
     */
    private static void notifyAllCoin(int allCoin) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("allCoin", allCoin);
            SceneAdSdk.notifyWebPageMessage("AppChargingGetAllCoin", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void notifyAddCoin(int coin, long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("coin", coin);
            jsonObject.put("time", time);
            SceneAdSdk.notifyWebPageMessage("AppChargingAddCoin", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

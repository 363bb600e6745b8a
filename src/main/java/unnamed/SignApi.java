/*
 * Static wrappers that send sign-in requests through NetworkInitializer and pass each result to
 * the given IResponse listener.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.BuildUtils;

/**
 * 签到相关接口
 */
public class SignApi {

    /**
     * 查询签到信息
     */
    public static void querySignInfo(IResponse<SignResponseData> listener) {
        NetworkInitializer.post(AccountManager.buildUrl("tool-step-service/api/signInfo")).execute(listener);
    }

    /**
     * 查询今天签到的次数
     */
    public static void queryTodaySignCount(IResponse listener) {
        // The relative path goes to get as written, without AccountManager.buildUrl.
        NetworkInitializer.get("tool-step-service/api/signInfo/countTodaySign").execute(listener);
    }

    /**
     * 签到并返回签到结果
     */
    public static void postSignIn(IResponse<SignDialogRewardResData> listener) {
        String url;
        // The base host depends on the test-environment flag, and the service path is appended to
        // either host.
        if (BuildUtils.isTestEnvironment()) {
            url = "https://test.api.example/";
        } else {
            url = "https://api.example/";
        }
        url += "scenead_core_service/api/signIn";
        NetworkInitializer.post(url).execute(listener);
    }

    /**
     * 开关签到
     */
    public static void updateSignStatus(boolean isOpen, IResponse<String> listener) {
        // The boolean is appended as true or false in the status query parameter.
        NetworkInitializer.get(AccountManager.buildUrl("tool-step-service/api/signInfo/update?status=" +
                isOpen)).execute(listener);
    }
}

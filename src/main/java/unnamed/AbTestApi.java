/*
 * Sends asynchronous requests for experiment flags and popup settings. Each static method builds
 * one endpoint URL and passes the caller's IResponse to enqueue, so the result comes back through
 * that callback. The URL is formed in one of three ways: a plain path given to requestRelative, a
 * base URL chosen by the debug flag, or a path passed through buildAccountUrl.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestPathInfo;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.BuildUtils;

/**
 * A/B测试接口
 *
 */
public class AbTestApi {

   public static void fetchAbTestPath(IResponse<ABTestPathInfo> response) {
        NetworkInitializer.requestRelative("tool-step-service/api/ab/bbb")
            .enqueue(response);
    }

    public static void fetchQuitInsertScreenAb(IResponse<Boolean> response) {
        // The base URL is chosen by whether the build is debug, so debug and release builds can
        // reach different hosts.
        NetworkInitializer.request(AccountManager.getBaseUrl(BuildUtils.isDebug()) + "tool-step-service/api/abtest/quitInsertScreenAbValue")
            .enqueue(response);
    }

    public static void  fetchRedEnvelopeGroup(IResponse<Boolean> response) {
        NetworkInitializer.requestRelative(
            AccountManager.buildAccountUrl("tool-step-service/api/userIdea/redEnvelopeGroup")
        ).enqueue(response);
    }

    public static void fetchMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> response) {
        NetworkInitializer.request(
            AccountManager.buildAccountUrl("currency-service-api/api/myViewPopUps")
        ).enqueue(response);
    }

    public static void fetchPullBackAb(IResponse<Boolean> response) {
        NetworkInitializer.request(
            AccountManager.buildAccountUrl("tool-flow-service/api/abtest/pullBackAb")
        ).enqueue(response);
    }
}

/*
 * Posts a coin click to the clickCoin endpoint, whose URL is built by AccountManager, with code,
 * coinId and type as parameters; enqueue delivers the result to iResponse asynchronously.
 */
package unnamed;

import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;

/**
 * 点击金币接口
 */
public class CoinApi {

    /**
     * 点击金币统计
     * @param iResponse 点击金币接口回调
     */
    public static void clickCoin(int code, int coinId, int type,  IResponse iResponse) {
        NetworkInitializer.post(AccountManager.buildUrl("tool-step-service/api/clickCoin"))
                .param("code", code)
                .param("coinId", coinId)
                .param("type", type)
                .enqueue(iResponse);
    }
}

/*
 * Static entry points that each look up an account by a fixed key and ask NetworkInitializer for a
 * request builder for that account. Each sends the request and delivers the parsed result or
 * failure to the given IResponse. getKuaishouMedia adds one integer parameter to its request.
 * getCount builds its request with getCountApi instead of getApi.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.KuaishouMediaBean;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.xmbranch.app.StringDecoder;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

public class NetworkApi {

    public interface Callback {
        void onComplete();
    }

    /** 获取万年历数据 */
    public static void getCalendarInfo(IResponse<CalendarResponse> response) {
        NetworkInitializer.getApi(AccountManager.getAccount(StringDecoder.decodeValue("")))
                .request(response);
    }

    /** 获取底部tab信息 */
    public static void getMainTabs(IResponse<List<MainTabBean>> response) {
        NetworkInitializer.getApi(AccountManager.getAccount(StringDecoder.decodeValue("")))
                .request(response);
    }

    /** 获取万年历数据 */
    public static void getCalendarData(IResponse<CalendarResponse> response) {
        NetworkInitializer.getApi(AccountManager.getAccount(StringDecoder.decodeValue("")))
                .request(response);
    }

    /** 小白引导任务接口 */
    public static void getGuideReward(IResponse<GuideRewardInfo> response) {
        NetworkInitializer.getApi(AccountManager.getAccount(StringDecoder.decodeValue("")))
                .request(response);
    }

    /**
     * p is passed unchanged as the only extra request parameter, under a fixed name.
     */
    public static void getKuaishouMedia(int p, IResponse<KuaishouMediaBean> response) {
        NetworkInitializer.getApi(AccountManager.getAccount(StringDecoder.decodeValue("")))
                .withParam(StringDecoder.decodeValue(""), p)
                .request(response);
    }

    public static void getCount(IResponse<Integer> response) {
        // Builds its request with getCountApi rather than getApi, and the result is parsed as a
        // single Integer.
        NetworkInitializer.getCountApi(AccountManager.getAccount(StringDecoder.decodeValue("")))
                .request(response);
    }
}

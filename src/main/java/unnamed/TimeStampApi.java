package unnamed;

import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;

/**
 * Asks two backend services for the server's current timestamp. Each method turns a service path
 * into a full URL with AccountManager.buildUrl, runs a request through NetworkInitializer and
 * hands the result to the caller's IResponse as a Long. The two methods differ only in the service
 * path.
 */
public class TimeStampApi {
	
	/**
	 * 从AppBase获取服务器时间戳
	 */
	public static void requestAppBaseTimeStamp(IResponse<Long> response) {
		String url = AccountManager.buildUrl("tool-appbase-service/api/common/getTimeStamp");

		NetworkInitializer.newRequest(url)
				.execute(response);
	}
	
	/**
	 * 从步数服务器获取服务器时间戳
	 */
	public static void requestStepTimeStamp(IResponse<Long> response) {
		String url = AccountManager.buildUrl("tool-step-service/api/common/getTimeStamp");

		NetworkInitializer.newRequest(url)
				.execute(response);
	}
	
}

/*
 * Chained request builder: each add call returns a builder so parameters and headers can be
 * chained, then send or sendTyped starts the request and returns a RequestCall.
 */
package unnamed;

import com.obraren.tool.network.core.RequestType;
import com.obraren.tool.network.response.IResponse;

public interface HttpRequestBuilder {
	/**
	 * 添加参数
	 */
	HttpRequestBuilder addParam(String key, Object value);

	/**
	 * 添加请求头
	 */
	HttpRequestBuilder addHeader(String key, String value);

	/**
	 * 发起请求
	 */
	<T> RequestCall send(IResponse<T> callback);

	/**
	 * 发起请求
	 */
	<T> RequestCall sendTyped(RequestType type, IResponse<T> callback);
}

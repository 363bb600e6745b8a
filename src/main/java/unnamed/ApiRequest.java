/*
 * Builds and sends JSON requests through the request builder inherited from BaseApiRequest: a PUT
 * and a POST that submit an event by id and title, and a GET with an empty body. Each method
 * resolves its URL with getUrl, fills a JSONObject and hands it, with the caller's success and
 * error listeners, to the builder. Results arrive only through those listeners. Any exception
 * thrown while building is logged and swallowed, so in that case the caller gets no callback at
 * all.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class ApiRequest extends com.obraren.sceneadsdk.base.net.BaseApiRequest {
	/**
	 * Log tag comes from the runtime class, so a subclass logs under its own name.
	 */
	private final String logTag = getClass().getSimpleName();

	public ApiRequest(Context mContext) {
		super(mContext);
	}

	/**
	 * 获取请求方法名
	 *
	 * @return 请求方法名
	 */
	@Override
	protected String getFunName() {
		return StringDecoder.decodeValue("");
	}

	public void submitEvent(int id, int checked, String title, Listener<JSONObject> listener, ErrorListener errorListener) {
		// PUT whose body holds the id, the checked flag and the title.
		final int method = Request.Method.PUT;
		String url = getUrl(StringDecoder.decodeValue(""));
		try {
			JSONObject jo = new JSONObject();
			jo.put(StringDecoder.decodeValue(""), id);
			jo.put(StringDecoder.decodeValue(""), checked);
			jo.put(StringDecoder.decodeValue(""), title);
			requestBuilder()
					.url(url)
					.params(jo)
					.listener(listener)
					.errorListener(errorListener)
					.method(method)
					.build()
					.request();
		} catch (Exception e) {
			LogUtils.loge(logTag, e);
			e.printStackTrace();
		}
	}

	public void submitEventWithCount(int id, int count, String title, Listener<JSONObject> listener, ErrorListener errorListener) {
		final int method = Request.Method.POST;
		String url = getUrl(StringDecoder.decodeValue(""));
		try {
			JSONObject jo = new JSONObject();
			jo.put(StringDecoder.decodeValue(""), id);
			// The count field is sent only when it is positive; a zero or negative count leaves it
			// out of the body, so the body then holds only the id and the title.
			if(count > 0) {
				jo.put(StringDecoder.decodeValue(""), count);
			}
			jo.put(StringDecoder.decodeValue(""), title);
			requestBuilder()
					.url(url)
					.params(jo)
					.listener(listener)
					.errorListener(errorListener)
					.method(method)
					.build()
					.request();
		} catch (Exception e) {
			LogUtils.loge(logTag, e);
			e.printStackTrace();
		}
	}


	public void fetchEvents(Listener<JSONObject> listener, ErrorListener errorListener) {
		final int method = Request.Method.GET;
		String url = getUrl(StringDecoder.decodeValue(""));
		try {
			// The GET still passes a JSON object to the builder as params, just an empty one.
			JSONObject jo = new JSONObject();
			requestBuilder()
					.url(url)
					.params(jo)
					.listener(listener)
					.errorListener(errorListener)
					.method(method)
					.build()
					.request();
		} catch (Exception e) {
			LogUtils.loge(logTag, e);
			e.printStackTrace();
		}
	}
}

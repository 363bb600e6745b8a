/*
 * Logs each request's method and URL at verbose level before sending it, then logs the status code
 * with the URL once the chain returns.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and its answer's status.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "HttpClient";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.logv(TAG, request.method() + " " + request.url());
        // If proceed throws, the exception propagates and the second line is not logged.
        Response response = chain.proceed(request);
        LogUtils.logv(TAG, response.code() + " " + request.url());
        return response;
    }
}

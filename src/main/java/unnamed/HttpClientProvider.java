/*
 * Lazily builds one shared OkHttpClient with 15-second connect, read and write timeouts and a
 * LoggingInterceptor. Double-checked locking makes concurrent first callers build it only once.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientProvider {
    private static OkHttpClient httpClient;

    public static OkHttpClient getHttpClient() {
        // The second null check inside the lock stops a thread that waited on the lock from
        // building a second client.
        if (httpClient == null) {
            synchronized (HttpClientProvider.class) {
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder()
                            .writeTimeout(15000, TimeUnit.MILLISECONDS)
                            .readTimeout(15000, TimeUnit.MILLISECONDS)
                            .connectTimeout(15000, TimeUnit.MILLISECONDS)
                            .addInterceptor(new LoggingInterceptor())
                            .build();
                }
            }
        }
        return httpClient;
    }
}

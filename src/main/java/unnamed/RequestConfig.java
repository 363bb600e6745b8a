package unnamed;

import java.util.HashMap;

/**
 * Holds a request's code, URL, headers and parameters in final fields. The maps are stored and
 * returned as given, so a change made through a getter's map changes this config and the caller's
 * original map.
 */
public class RequestConfig {
    private final int code;
    private final String url;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> params;

    public RequestConfig(int code, String url, HashMap<String, String> headers, HashMap<String, Object> params) {
        this.code = code;
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getCode() {
        return code;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }
}

package unnamed;

/**
 * Constants shared by the network layer: a log tag for OkHttp requests, the Authorization header
 * name, and five negative error codes from -11110001 to -11110005.
 */
public interface NetConstants {
    String OK_HTTP_TAG = "NetRequest_OkHttp";

    public interface HeaderNames {
        String AUTHORIZATION = "Authorization";
    }

    public interface ErrorCodes {
        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;
    }
}

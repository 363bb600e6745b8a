/*
 * Turns the current connection type reported by NetworkUtils into a label string. Each listed enum
 * case returns its own decoded constant, and a fallback label covers any other type.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.xmbranch.app.StringDecoder;

public class NetworkTypeHelper {
    public static String getNetworkName(Context context) {
        // NetworkUtils reads the type by itself, so the result depends only on the connection at
        // the moment of the call.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_2G:
                return StringDecoder.decodeValue("");
            case NETWORK_3G:
                return StringDecoder.decodeValue("");
            case NETWORK_4G:
                return StringDecoder.decodeValue("");
            case NETWORK_ETHERNET:
                return StringDecoder.decodeValue("");

            case NETWORK_UNKNOWN:
                return StringDecoder.decodeValue("");
            case NETWORK_NO:
                return StringDecoder.decodeValue("");
            case NETWORK_WIFI:
                return StringDecoder.decodeValue("");
            default:
                return StringDecoder.decodeValue("");
        }
    }
}

/*
 * Namespace for CallbackListener subinterfaces, each receiving one stage of a network response:
 * the status code with headers, the finished response, the raw ParcelableInputStream, or a
 * completed stream, each passed with the caller's tag object.
 */
package unnamed;

import anetwork.channel.aidl.ParcelableInputStream;

import java.util.List;
import java.util.Map;

public class NetworkCallbacks {
    public interface ResponseCodeListener extends CallbackListener {
        boolean onResponseCode(int code, Map<String, List<String>> headers, Object tag);
    }

    public interface FinishedListener extends CallbackListener {
        void onFinished(CallbackEvents.Response response, Object tag);
    }

    public interface InputStreamListener extends CallbackListener {
        void onInputStreamGet(ParcelableInputStream inputStream, Object tag);
    }

    public interface ResultListener extends CallbackListener {
        void onComplete(CallbackEvents.Stream stream, Object tag);
    }
}

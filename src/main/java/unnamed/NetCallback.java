package unnamed;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

/**
 * Receives a network response in parts: the status code with its headers, indexed data chunks as
 * ByteArray with their lengths, and a finish event.
 */
public interface NetCallback {
    void onResponseCode(int responseCode, Map<String, List<String>> headers);

    void onFinished(DefaultFinishEvent event);

    void onData(int index, int length, ByteArray data);
}

/*
 * Turns a HashMap holding body, code and headers entries into an HttpResponseSource, so a response
 * built in memory can be read like a network one. The input and error streams serve the same body
 * bytes. The header map always gets an "apc" entry from the constructor flag, merged with any
 * headers found in the map.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：
 * 以Map中的body、code、headers构造的响应
 */
public class MapResponse implements HttpResponseSource {

    /**
     * May be null; each accessor checks for that before reading.
     */
    private HashMap<String, Object> responseMap;
    /**
     * False with the one-argument constructor; it is exposed only as the "apc" header.
     */
    private boolean apcEnabled;

    public MapResponse(HashMap<String, Object> responseMap) {
        this.responseMap = responseMap;
        this.apcEnabled = false;
    }

    public MapResponse(HashMap<String, Object> responseMap, boolean apcEnabled) {
        this.responseMap = responseMap;
        this.apcEnabled = apcEnabled;
    }

    /**
     * Falls back to "{}" when the map or its body key is absent; for example, a null map yields
     * the two bytes of an empty JSON object. A body that is present but not a String throws
     * ClassCastException, and a null body throws NullPointerException.
     */
    private byte[] getBodyBytes() {
        String bodyStr = "{}";
        if (responseMap != null && responseMap.containsKey("body")) {
            bodyStr = (String) responseMap.get("body");
        }
        return bodyStr.getBytes();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(getBodyBytes());
    }

    @Override
    public int getContentLength() throws IOException {
        // Returns the Integer stored under "code", or -1 when there is no map; a missing code key
        // unboxes null and throws.
        return responseMap != null ? (Integer) responseMap.get("code") : -1;
    }

    @Override
    public InputStream getErrorStream() throws IOException {
        return new ByteArrayInputStream(getBodyBytes());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() throws IOException {
        Map<String, List<String>> headers = new HashMap<>();
        // The flag is added first, so an "apc" key inside the map's own headers replaces it.
        String apc = String.valueOf(apcEnabled);
        List<String> values = new ArrayList<>();
        values.add(apc);
        headers.put("apc", values);
        if (responseMap != null && responseMap.containsKey("headers")) {
            HashMap<String, Object> h = (HashMap<String, Object>) responseMap.get("headers");
            if (h != null) {
                for (Map.Entry<String, Object> entry : h.entrySet()) {
                    // A String value is wrapped in a one-element list, and a List is used as it is
                    // without checking its element type. Values of any other type are dropped.
                    if (entry.getValue() instanceof String) {
                        List<String> vs = new ArrayList<>();
                        vs.add((String) entry.getValue());
                        headers.put(entry.getKey(), vs);
                    } else if (entry.getValue() instanceof List) {
                        headers.put(entry.getKey(), (List) entry.getValue());
                    }
                }
            }
        }
        return headers;
    }

    /**
     * Returns the held map itself, so changes made through it affect later reads.
     */
    public HashMap<String, Object> getResponseMap() {
        return responseMap;
    }
}

package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * An HTTP answer: body, error body, length and headers.
 */
public interface HttpResponseSource {

    InputStream getInputStream() throws IOException;

    int getContentLength() throws IOException;

    InputStream getErrorStream() throws IOException;

    Map<String, List<String>> getResponseHeaders() throws IOException;
}

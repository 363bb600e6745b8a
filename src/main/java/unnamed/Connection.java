/*
 * Describes one HTTP exchange independently of the client behind it: the request is set up with
 * headers and a method, and execute() must come before the response code, header fields or body
 * are read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * One HTTP connection: headers and method before, status, headers and body after execute().
 */
public interface Connection {

    void addHeader(String key, String value);

    InputStream getInputStream() throws IOException;

    void execute() throws IOException;

    Map<String, List<String>> getRequestProperties();

    int getResponseCode() throws IOException;

    Map<String, List<String>> getHeaderFields();

    boolean setMethod(String method) throws ProtocolException;

    boolean setHeaderLong(String key, long value);

    String getHeaderField(String key);

    void release();
}

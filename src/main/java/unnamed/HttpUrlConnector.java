/*
 * Adapts java.net.URLConnection to the Connection interface so a ConnectionManager factory can
 * open connections from a URL string, with an optional proxy and timeouts. The connection is
 * opened in the constructor but not yet connected. Headers and the method must be set before
 * execute, after which the code, headers and stream can be read, with release called last.
 * HTTP-only operations return 0 or false when the URL gives a non-HTTP connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpUrlConnector implements Connection {

	protected URLConnection connection;
	
	public HttpUrlConnector(String url) throws IOException {
		this(url, null);
	}
	
	public HttpUrlConnector(String url, ConnectionConfig config) throws IOException {
		this(new URL(url), config);
	}
	
	public HttpUrlConnector(URL url, ConnectionConfig config) throws IOException {
		if (config != null && config.proxy != null) {
			connection = url.openConnection(config.proxy);
		} else {
			connection = url.openConnection();
		}
		
		// Redirects are not followed automatically, so a 3xx code and its Location header reach
		// the caller through getResponseCode and getHeaderField.
		if (connection instanceof HttpURLConnection) {
			HttpURLConnection urlConnection = (HttpURLConnection) connection;
			urlConnection.setInstanceFollowRedirects(false);
		}
		
		// Each timeout is set only when configured; otherwise the URLConnection default of 0,
		// meaning no timeout, stays.
		if (config != null) {
			if (config.readTimeout != null) {
				connection.setReadTimeout(config.readTimeout);
			}
			if (config.connectTimeout != null) {
				connection.setConnectTimeout(config.connectTimeout);
			}
		}
	}
	
	@Override
	public void addHeader(String key, String value) {
		connection.addRequestProperty(key, value);
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return connection.getInputStream();
	}

	@Override
	public void execute() throws IOException {
		connection.connect();
	}

	@Override
	public Map<String, List<String>> getRequestProperties() {
		return connection.getRequestProperties();
	}

	@Override
	public int getResponseCode() throws IOException {
		if (connection instanceof HttpURLConnection) {
			HttpURLConnection urlConnection = (HttpURLConnection) connection;
			return urlConnection.getResponseCode();
		}
		// Non-HTTP connections, such as file URLs, have no status code, so 0 is returned.
		return 0;
	}
	
	@Override
	public Map<String, List<String>> getHeaderFields() {
		return connection.getHeaderFields();
	}

	@Override
	public boolean setMethod(String method) throws ProtocolException {
		if (connection instanceof HttpURLConnection) {
			HttpURLConnection urlConnection = (HttpURLConnection) connection;
			urlConnection.setRequestMethod(method);
			return true;
		}
		return false;
	}

	@Override
	public boolean setHeaderLong(String key, long value) {
		// Always returns false and adds no header; the value is ignored.
		return false;
	}
	
	@Override
	public String getHeaderField(String key) {
		return connection.getHeaderField(key);
	}
	
	@Override
	public void release() {
		// Closes the response stream; the HTTP connection is disconnected only when getting or
		// closing that stream throws.
		try {
			connection.getInputStream().close();
		} catch (IOException ignore) {
			if (connection instanceof HttpURLConnection) {
				((HttpURLConnection) connection).disconnect();
			}
		}
	}

	/**
	 * Creates a new HttpUrlConnector on each open call, all sharing one config; a null config
	 * gives the default proxy and timeouts.
	 */
	public static class ConnectionFactory implements ConnectionManager.Factory {
		
		private final ConnectionConfig config;
		
		public ConnectionFactory() {
			this(null);
		}
		
		public ConnectionFactory(ConnectionConfig config) {
			this.config = config;
		}

		@Override
		public Connection open(String url) throws IOException {
			return new HttpUrlConnector(url, config);
		}
		
		Connection openUrl(URL url) throws IOException {
			return new HttpUrlConnector(url, config);
		}
		
	}

	/**
	 * Setters return this for chaining; boxed Integer fields stay null when unset, so the
	 * connector can tell an unset timeout from an explicit 0.
	 */
	public static class ConnectionConfig {
		
		private Proxy proxy;
		private Integer readTimeout;
		private Integer connectTimeout;
		
		public ConnectionConfig setProxy(Proxy proxy) {
			this.proxy = proxy;
			return this;
		}
		
		public ConnectionConfig setReadTimeout(int timeout) {
			this.readTimeout = timeout;
			return this;
		}
		
		public ConnectionConfig setConnectTimeout(int timeout) {
			this.connectTimeout = timeout;
			return this;
		}
	}

}

/*
 * Callback for reporting start, success, failure and click events for a URL.
 */
package unnamed;

public interface MessageSink {

	void reportStart(String url);

	void reportSuccess(String url);

	void reportFailure(String url);

	void reportClick(String url);

}

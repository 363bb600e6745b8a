/*
 * Callback that receives an HttpResponseSource and may throw any Throwable, which the caller must
 * handle.
 */
package unnamed;

public interface ThrowingCallback {
    void run(HttpResponseSource responseSource) throws Throwable;
}

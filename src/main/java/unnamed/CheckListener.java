/*
 * Single-method callback that delivers a boolean check result to its listener.
 */
package unnamed;

public interface CheckListener {
    void onCheck(boolean check);
}

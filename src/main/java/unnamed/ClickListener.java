/*
 * Single-method callback with no arguments, invoked to signal a click.
 */
package unnamed;

public interface ClickListener {
    void onClick();
}

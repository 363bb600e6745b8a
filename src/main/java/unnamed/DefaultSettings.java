/*
 * Inherits all its members from BaseConfigHolder and declares none of its own.
 */
package unnamed;

public class DefaultSettings extends BaseConfigHolder {
}

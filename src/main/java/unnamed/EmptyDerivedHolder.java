/*
 * Subclass of BaseConfigHolder that declares no members of its own.
 */
package unnamed;

public class EmptyDerivedHolder extends BaseConfigHolder {
}

/*
 * Declares no members of its own; everything it requires comes from AdEventBase.
 */
package unnamed;

public interface AdEventCallback extends AdEventBase {

}

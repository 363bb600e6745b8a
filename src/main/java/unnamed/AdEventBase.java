package unnamed;

/**
 * The base of the ad-event callbacks (AdEventCallback); the files call no member of it.
 */
public interface AdEventBase {
}

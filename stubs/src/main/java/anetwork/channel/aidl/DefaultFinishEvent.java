package anetwork.channel.aidl;

/**
 * Stand-in for Alibaba ANet's finish event (not served); only the type is used.
 */
public class DefaultFinishEvent {
}

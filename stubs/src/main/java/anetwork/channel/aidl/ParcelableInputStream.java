package anetwork.channel.aidl;

/**
 * Stand-in for Alibaba ANet's stream interface (not served); only the type is used.
 */
public interface ParcelableInputStream {
}

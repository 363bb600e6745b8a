package anet.channel.bytes;

/**
 * Stand-in for Alibaba ANet's byte buffer type (not served); only the type is used.
 */
public class ByteArray {
}

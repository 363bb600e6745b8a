/*
 * Declares a transform that takes a byte array and a bytes-per-block count and returns bytes.
 */
package unnamed;

public interface ByteTransform {
    byte[] transform(byte[] bytes, int bytesPerBlock);
}

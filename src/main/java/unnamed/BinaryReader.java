/*
 * Reads fixed-size fields by absolute file offset through the file's channel into a
 * caller-supplied ByteBuffer, which sets the byte order, is reused for each read and needs room
 * for 8 bytes for readLong.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned fields at given offsets of a file, in the byte order of the buffer handed in.
 */
public class BinaryReader implements Closeable {

    private final FileInputStream input;
    private final FileChannel channel;

    public BinaryReader(File file) throws IOException {
        input = new FileInputStream(file);
        channel = input.getChannel();
    }

    /** A 2-byte field. */
    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // Masking widens the signed short: bytes FF FE in little-endian give -257 from getShort,
        // and 65279 after the mask.
        return buffer.getShort() & 0xFFFF;
    }

    /** A 4-byte field. */
    public long readInt(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /** An 8-byte field. */
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    /**
     * Positional reads leave the channel position alone; the loop repeats because one read may
     * return fewer bytes than asked, and reaching the end of the file raises EOFException.
     */
    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long read = 0;
        while (read < length) {
            int n = channel.read(buffer, offset + read);
            if (n == -1) {
                throw new EOFException();
            }
            read += n;
        }
        // Rewinding lets the caller's get read from the first byte just filled.
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}

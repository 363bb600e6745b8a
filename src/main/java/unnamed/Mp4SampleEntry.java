package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An entry of the 64-bit table that {@link ZipFileHeader} points to: a 4-byte kind, then 8-byte start, address and size.
 */
public class Mp4SampleEntry extends RecordFormat.RecordData {

    public Mp4SampleEntry(BinaryReader reader, RecordFormat.RecordReader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.closed ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = header.fileSize + index * header.headerSize;
        startOffset = reader.readInt(buffer, base);
        endOffset = reader.readLong(buffer, base + 0x8);
        dataSize = reader.readLong(buffer, base + 0x10);
        checksum = reader.readLong(buffer, base + 0x28);
    }
}

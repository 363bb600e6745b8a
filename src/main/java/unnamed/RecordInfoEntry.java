package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 4-byte info field (at 44) of an entry of the 64-bit section table that {@link ZipFileHeader} points to.
 */
public class RecordInfoEntry extends RecordFormat.RecordInfo {

    public RecordInfoEntry(BinaryReader reader, RecordFormat.RecordReader header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.closed ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        position = reader.readInt(buffer, header.readPosition + (long) index * header.blockCount + 44);
    }
}

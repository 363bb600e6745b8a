package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A header containing both length and offset, both encoded as Long
 */
public class LongPairEntry extends RecordFormat.RecordHeader {
    public LongPairEntry(BinaryReader reader, RecordFormat.RecordReader recordReader, long headerStart,
                         int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(recordReader.closed ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        length = reader.readLong(buffer, headerStart + index * 16);
        offset = reader.readLong(buffer, headerStart + index * 16 + 8);
    }
}

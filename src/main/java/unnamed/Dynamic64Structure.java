package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An entry of a 64-bit dynamic section: its tag and its value, 8 bytes each
 */
public class Dynamic64Structure extends Elf.DynamicStructure {
    public Dynamic64Structure(BinaryReader reader, Elf.Header header, long headerStart,
                         int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        tag = reader.readLong(buffer, headerStart + index * 16);
        val = reader.readLong(buffer, headerStart + index * 16 + 8);
    }
}

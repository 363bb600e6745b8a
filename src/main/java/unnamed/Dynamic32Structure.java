/*
 * Reads one entry of a 32-bit ELF dynamic section at a given index, using the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Dynamic32Structure extends Elf.DynamicStructure {
    public Dynamic32Structure(BinaryReader reader, Elf.Header header, long tableOffset, int index) throws IOException {
        ByteBuffer buff = ByteBuffer.allocate(4);
        buff.order(header.bigEndian ?  ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each entry is two 4-byte words, so entry 3 of a table at 100 starts at 124, with the tag
        // at 124 and the value at 128.
        long offset = tableOffset + index * 8;
        this.tag = reader.readInt(buff, offset);
        offset += 4;
        this.val = reader.readInt(buff, offset);
    }
}

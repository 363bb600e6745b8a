package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An entry of the 64-bit table that {@link Elf64Header} points to: a 4-byte kind, then 8-byte start, address and size.
 */
public class Program64Header extends Elf.ProgramHeader {

    public Program64Header(BinaryReader reader, Elf.Header header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = header.phoff + index * header.phentsize;
        type = reader.readInt(buffer, base);
        offset = reader.readLong(buffer, base + 0x8);
        vaddr = reader.readLong(buffer, base + 0x10);
        memsz = reader.readLong(buffer, base + 0x28);
    }
}

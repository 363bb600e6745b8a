package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 4-byte info field (at 44) of an entry of the 64-bit section table that {@link Elf64Header} points to.
 */
public class Section64Header extends Elf.SectionHeader {

    public Section64Header(BinaryReader reader, Elf.Header header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        info = reader.readInt(buffer, header.shoff + (long) index * header.shentsize + 44);
    }
}

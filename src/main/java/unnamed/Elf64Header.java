/*
 * Parses the fixed fields of a 64-bit ELF header in the given byte order. It then builds program
 * headers, section headers and dynamic entries on demand from the same reader.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends Elf.Header {
    private final BinaryReader source;

    public Elf64Header(boolean bigEndian, BinaryReader source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;

        // One 8-byte buffer is reused for every field; it is big enough for the largest field, a
        // long.
        ByteBuffer temp = ByteBuffer.allocate(8);
        temp.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The offsets follow the ELF64 header layout: type at 16, the program and section table
        // offsets at 32 and 40, then the 2-byte sizes, counts and string-table index from 54 to
        // 62.
        type = source.readShort(temp, 16);
        phoff = source.readLong(temp, 32);
        shoff = source.readLong(temp, 40);
        phentsize = source.readShort(temp, 54);
        phnum = source.readShort(temp, 56);
        shentsize = source.readShort(temp, 58);
        shnum = source.readShort(temp, 60);
        shstrndx = source.readShort(temp, 62);
    }

    /**
     * These builders pass this header along, so each entry reads with the same source and byte
     * order.
     */
    @Override
    public Elf.DynamicStructure getDynamicStructure(long dynamicStart, int index) throws IOException {
        return new Dynamic64Structure(source, this, dynamicStart, index);
    }

    @Override
    public Elf.ProgramHeader getProgramHeader(long index) throws IOException {
        return new Program64Header(source, this, index);
    }

    @Override
    public Elf.SectionHeader getSectionHeader(int index) throws IOException {
        return new Section64Header(source, this, index);
    }
}

/*
 * Builds a 240-byte file laid out like a 64-bit ELF image in either byte order. It then checks
 * that Elf64Header, reading through BinaryReader, decodes the header, the single program and
 * section entries, and two dynamic entries at the offsets written. The second test reads the same
 * bytes as 32-bit dynamic entries and checks that a read past the end throws EOFException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.EOFException;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

public class BinaryHeaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 64-bit ELF-style file: header, one program entry at 64, one section entry at 120, two 16-byte entries at 200. */
    private File write(ByteOrder order) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(240).order(order);
        // The type field at 16 is 3, which is ET_DYN in ELF.
        b.putShort(16, (short) 3).putShort(18, (short) 0xB7);
        // The program header table is at 64 and the section header table at 120.
        b.putLong(32, 64).putLong(40, 120);
        // Entry sizes and counts at 54 to 60: 56-byte program entries (one) and 64-byte section
        // entries (one); the string table index at 62 is 0.
        b.putShort(54, (short) 56).putShort(56, (short) 1).putShort(58, (short) 64).putShort(60, (short) 1).putShort(62, (short) 0);
        // The program entry has type 2 (PT_DYNAMIC) and file offset 200, with a memory size of 32,
        // which is two 16-byte dynamic entries.
        b.putInt(64, 2).putLong(64 + 8, 200).putLong(64 + 16, 0x1000).putLong(64 + 40, 32);
        // The section entry's info field sits 44 bytes into the entry.
        b.putInt(120 + 44, 7);
        // Dynamic entries at 200: tag 1 (DT_NEEDED) with value 5, then tag 0 (DT_NULL) ending the
        // table.
        b.putLong(200, 1).putLong(208, 5).putLong(216, 0).putLong(224, 0);
        File file = folder.newFile();
        Files.write(file.toPath(), b.array());
        return file;
    }

    @Test
    public void headerAndItsTablesAreReadInEitherByteOrder() throws Exception {
        for (ByteOrder order : new ByteOrder[]{ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN}) {
            try (BinaryReader reader = new BinaryReader(write(order))) {
                // The header is told the byte order it was written in through the boolean.
                Elf64Header header = new Elf64Header(order == ByteOrder.BIG_ENDIAN, reader);
                assertEquals(3, header.type);
                assertEquals(64, header.phoff);
                assertEquals(120, header.shoff);
                assertEquals(56, header.phentsize);
                assertEquals(1, header.phnum);
                assertEquals(64, header.shentsize);
                Elf.ProgramHeader data = header.getProgramHeader(0);
                assertEquals(Elf.ProgramHeader.PT_DYNAMIC, data.type);
                assertEquals(200, data.offset);
                assertEquals(0x1000, data.vaddr);
                assertEquals(32, data.memsz);
                Elf.DynamicStructure first = header.getDynamicStructure(data.offset, 0);
                assertEquals(Elf.DynamicStructure.DT_NEEDED, first.tag);
                assertEquals(5, first.val);
                assertEquals(Elf.DynamicStructure.DT_NULL, header.getDynamicStructure(data.offset, 1).tag);
                assertEquals(7, header.getSectionHeader(0).info);
            }
        }
    }

    @Test
    public void thirtyTwoBitEntriesAndTheEndOfTheFile() throws Exception {
        File file = write(ByteOrder.LITTLE_ENDIAN);
        try (BinaryReader reader = new BinaryReader(file)) {
            Elf64Header header = new Elf64Header(false, reader);
            // two 4-byte words at 200: the low half of the 8-byte tag (1), then its high half (0)
            Dynamic32Structure entry = new Dynamic32Structure(reader, header, 200, 0);
            assertEquals(1, entry.tag);
            assertEquals(0, entry.val);
            try {
                // Offset 236 in a 240-byte file leaves no room for this entry, so the reader
                // reaches end of file.
                new Dynamic32Structure(reader, header, 236, 1);
                fail();
            } catch (EOFException expected) {
            }
        }
    }
}

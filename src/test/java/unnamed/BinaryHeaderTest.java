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
        b.putShort(16, (short) 3).putShort(18, (short) 0xB7);
        b.putLong(32, 64).putLong(40, 120);
        b.putShort(54, (short) 56).putShort(56, (short) 1).putShort(58, (short) 64).putShort(60, (short) 1).putShort(62, (short) 0);
        b.putInt(64, 2).putLong(64 + 8, 200).putLong(64 + 16, 0x1000).putLong(64 + 40, 32);
        b.putInt(120 + 44, 7);
        b.putLong(200, 1).putLong(208, 5).putLong(216, 0).putLong(224, 0);
        File file = folder.newFile();
        Files.write(file.toPath(), b.array());
        return file;
    }

    @Test
    public void headerAndItsTablesAreReadInEitherByteOrder() throws Exception {
        for (ByteOrder order : new ByteOrder[]{ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN}) {
            try (BinaryReader reader = new BinaryReader(write(order))) {
                ZipFileHeader header = new ZipFileHeader(order == ByteOrder.BIG_ENDIAN, reader);
                assertEquals(3, header.flags);
                assertEquals(64, header.fileSize);
                assertEquals(120, header.readPosition);
                assertEquals(56, header.headerSize);
                assertEquals(1, header.bufferSize);
                assertEquals(64, header.blockCount);
                RecordFormat.RecordData data = header.readData(0);
                assertEquals(RecordFormat.RecordData.MODE_WRITE, data.startOffset);
                assertEquals(200, data.endOffset);
                assertEquals(0x1000, data.dataSize);
                assertEquals(32, data.checksum);
                RecordFormat.RecordHeader first = header.readHeader(data.endOffset, 0);
                assertEquals(RecordFormat.RecordHeader.TYPE_FILE, first.length);
                assertEquals(5, first.offset);
                assertEquals(RecordFormat.RecordHeader.TYPE_NONE, header.readHeader(data.endOffset, 1).length);
                assertEquals(7, header.readInfo(0).position);
            }
        }
    }

    @Test
    public void thirtyTwoBitEntriesAndTheEndOfTheFile() throws Exception {
        File file = write(ByteOrder.LITTLE_ENDIAN);
        try (BinaryReader reader = new BinaryReader(file)) {
            ZipFileHeader header = new ZipFileHeader(false, reader);
            // two 4-byte words at 200: the low half of the 8-byte tag (1), then its high half (0)
            TableEntry entry = new TableEntry(reader, header, 200, 0);
            assertEquals(1, entry.length);
            assertEquals(0, entry.offset);
            try {
                new TableEntry(reader, header, 236, 1);
                fail();
            } catch (EOFException expected) {
            }
        }
    }
}

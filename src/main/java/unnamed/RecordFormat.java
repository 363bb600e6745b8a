package unnamed;

import java.io.IOException;

public interface RecordFormat {
    abstract class RecordHeader {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_FILE = 1;
        public static final int TYPE_LIMIT = 5;

        public long offset;
        public long length;
    }

    abstract class RecordData {
        public static final int MODE_READ = 0x1;
        public static final int MODE_WRITE = 0x2;

        public long startOffset;
        public long endOffset;
        public long dataSize;
        public long checksum;
    }

    abstract class RecordInfo {
        public long position;
    }

    abstract class RecordReader {

        public static final int FLAG_A = 0x00000001;
        public static final int FLAG_B = 0x00000002;
        public static final int FLAG_C = 0x00000004;

        public abstract RecordHeader readHeader(long position, int type) throws IOException;

        public abstract RecordData readData(long index) throws IOException;

        public abstract RecordInfo readInfo(int offset) throws IOException;

        public int version;
        public int headerSize;
        public int bufferSize;
        public int blockSize;
        public int blockCount;
        public int flags;
        public boolean closed;
        public long fileSize;
        public long readPosition;

    }
}

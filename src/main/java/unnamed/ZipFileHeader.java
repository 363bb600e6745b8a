package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ZipFileHeader extends RecordFormat.RecordReader {
    private final BinaryReader source;

    public ZipFileHeader(boolean streamed, BinaryReader source) throws IOException {
        closed = streamed;
        this.source = source;

        ByteBuffer temp = ByteBuffer.allocate(8);
        temp.order(streamed ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        flags = source.readShort(temp, 16);
        fileSize = source.readLong(temp, 32);
        readPosition = source.readLong(temp, 40);
        headerSize = source.readShort(temp, 54);
        bufferSize = source.readShort(temp, 56);
        blockCount = source.readShort(temp, 58);
        blockSize = source.readShort(temp, 60);
        version = source.readShort(temp, 62);
    }

    @Override
    public RecordFormat.RecordHeader readHeader(long startOffset, int headerLength) throws IOException {
        return new LongPairEntry(source, this, startOffset, headerLength);
    }

    @Override
    public RecordFormat.RecordData readData(long dataStart) throws IOException {
        return new Mp4SampleEntry(source, this, dataStart);
    }

    @Override
    public RecordFormat.RecordInfo readInfo(int msToNextChapter) throws IOException {
        return new RecordInfoEntry(source, this, msToNextChapter);
    }
}

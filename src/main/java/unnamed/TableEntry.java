package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableEntry extends RecordFormat.RecordHeader {
    public TableEntry(BinaryReader reader, RecordFormat.RecordReader recordReader, long tableOffset, int index) throws IOException {
        ByteBuffer buff = ByteBuffer.allocate(4);
        buff.order(recordReader.closed ?  ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = tableOffset + index * 8;
        this.length = reader.readInt(buff, offset);
        offset += 4;
        this.offset = reader.readInt(buff, offset);
    }
}

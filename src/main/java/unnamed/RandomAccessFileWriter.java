/*
 * Download output stream that writes through a buffer onto the descriptor of a RandomAccessFile,
 * so buffered writes, seeks and length changes all act on one open file. The nested factory
 * creates one writer per file and reports that seeking is supported.
 */
package unnamed;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 非线程安全写文件操作
 * <p>
 * 封装使用{@link RandomAccessFile}写入文件
 */
public class RandomAccessFileWriter implements FileDownloadOutputStream {

    private final RandomAccessFile file;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream output;

    RandomAccessFileWriter(File file) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
        fileDescriptor = this.file.getFD();
        // The FileOutputStream shares the descriptor and its position with the RandomAccessFile,
        // so buffered bytes land wherever the last seek left the position at the moment they are
        // flushed.
        output = new BufferedOutputStream(new FileOutputStream(this.file.getFD()));
    }

    @Override
    public void close() throws IOException {
        // Closing the buffer first flushes pending bytes before the file is closed.
        output.close();
        file.close();
    }

    @Override
    public void flushAndSync() throws IOException {
        output.flush();
        fileDescriptor.sync();
    }

    @Override
    public void seek(long offset) throws IOException {
        file.seek(offset);
    }

    @Override
    public void setLength(long size) throws IOException {
        file.setLength(size);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        output.write(buffer, offset, count);
    }

    public static class RandomAccessFileWriterFactory implements FileDownloadHelper.OutputStreamCreator {
        @Override
        public FileDownloadOutputStream create(File file) throws IOException {
            return new RandomAccessFileWriter(file);
        }

        @Override
        public boolean supportSeek() {
            return true;
        }
    }

}

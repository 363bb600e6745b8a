/*
 * Wraps an InputStream and keeps a running total of the bytes actually read, passing that total to
 * an optional listener after each successful read. Other calls go straight to the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {
    private InputStream source;
    private long count;
    private long markedCount;
    private ProgressListener listener;

    public CountingInputStream(InputStream inputStream) {
        this.source = inputStream;
    }

    public int available() throws IOException {
        return this.source.available();
    }

    public void close() throws IOException {
        this.source.close();
    }

    /**
     * Saves the count so that reset can roll it back to the mark, which keeps re-read bytes from
     * being counted twice.
     */
    public void mark(int readLimit) {
        this.source.mark(readLimit);
        this.markedCount = this.count;
    }

    public boolean markSupported() {
        return this.source.markSupported();
    }

    public int read() throws IOException {
        int byteRead = this.source.read();
        // A negative result means end of stream, so it is not counted.
        if (byteRead >= 0) {
           ++this.count;
           if (this.listener != null)
               this.listener.onProgress(this.count);
        }

        return byteRead;
    }

    public synchronized void reset() throws IOException {
        this.source.reset();
        this.count = this.markedCount;
    }

    /**
     * Skipped bytes are not added to the count.
     */
    public long skip(long n) throws IOException {
        return this.source.skip(n);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int bytesRead = this.source.read(b, off, len);
        // A result of zero or -1 leaves the count and the listener untouched.
        // InputStream.read(byte[]) also ends up here.
        if (bytesRead > 0) {
            this.count += bytesRead;
            if (this.listener != null) {
                this.listener.onProgress(this.count);
            }
        }

        return bytesRead;
    }
}

package unnamed;

/** One reusable output buffer per thread for the escapers. */
final class CharBufferPool {

    private static final ThreadLocal<char[]> BUFFER = ThreadLocal.withInitial(() -> new char[1024]);

    private CharBufferPool() {
    }

    static char[] obtain() {
        return BUFFER.get();
    }
}

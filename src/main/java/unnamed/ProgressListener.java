package unnamed;

/**
 * Told how many bytes a stream has given so far.
 */
public interface ProgressListener {

    void onProgress(long bytes);
}

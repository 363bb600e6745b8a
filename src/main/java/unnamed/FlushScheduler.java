package unnamed;

/**
 * Asked to upload the waiting events later, once rows wait in the table.
 */
public interface FlushScheduler {

    void scheduleFlush(int batchSize);
}

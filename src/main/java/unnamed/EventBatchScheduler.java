/*
 * Buffers stat events in a StatHandler and drains them through the given uploader, combining a
 * batch-size flush request on each event with a single delayed flush posted on a Handler 15
 * seconds out. The scheduled flag keeps at most one delayed run pending, and run clears it before
 * flushing so the next event can post again.
 */
package unnamed;

import android.os.Handler;

import com.xmbranch.app.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatchScheduler implements EventSink, Runnable, FlushScheduler {

    private static final int MAX_BATCH_SIZE = 20;
    private static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);

    private final StatHandler batcher;

    private volatile boolean scheduled;

    private Handler handler;

    public EventBatchScheduler(EventUploader sink) {
        batcher = new StatHandler(sink, this);
        // The handler must exist before the scheduleFlush call below, which posts to it.
        handler = StatUtils.createHandler(StringDecoder.decodeValue(""), null);
        batcher.clearAll();
        batcher.flushBatch(1);
        scheduleFlush(1);
    }

    @Override
    public void flush() {
        batcher.flushAll();
    }

    @Override
    public void run() {
        scheduled = false;
        batcher.flushAll();
    }

    @Override
    public void addEvent(String eventName, JSONObject properties) {
        batcher.enqueueStat(eventName, properties);
        batcher.flushBatch(MAX_BATCH_SIZE);
        scheduleFlush(3);
    }

    public void enqueue(JSONObject json) {
        batcher.enqueueJson(json);
    }

    /**
     * The argument is only logged, and every call waits the same FLUSH_DELAY_MILLIS.
     */
    @Override
    public void scheduleFlush(int batchSize) {
        StatUtils.log(StringDecoder.decodeValue("") + batchSize);
        if (scheduled) {
            return;
        }

        scheduled = true;
        StatUtils.log(StringDecoder.decodeValue("") + batchSize);
        handler.postDelayed(this, FLUSH_DELAY_MILLIS);
    }

    public void cancelScheduledFlush() {
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
    }
}

/*
 * A TickAnimator that ignores speed changes and resets, and on each update tells a listener how
 * long it has run and how much time passed since the previous reported update.
 */
package unnamed;

public class ProgressTracker extends TickAnimator {

    public interface ProgressListener {
        void onProgress(ProgressTracker tracker, long elapsedMs, long deltaMs);
    }

    private ProgressListener listener;
    /**
     * A value of -1 marks that no update has been reported yet.
     */
    private long lastTimestamp = -1;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    void setSpeed(float speed) {
        // do nothing
    }

    @Override
    void reset() {
        // do nothing
    }

    @Override
    boolean update(long nowMs) {
        // The start time is fixed on the first update only. A non-negative boostPauseMs moves it
        // back: now 5000 with boostPauseMs 1200 gives start 3800 and elapsed 1200. boostPauseMs is
        // then cleared.
        if (startStatus == 0) {
            startStatus = 1;

            if (boostPauseMs < 0) {
                startTimestamp = nowMs;
            } else {
                startTimestamp = nowMs - boostPauseMs;
                boostPauseMs = -1;
            }
        }

        if (listener != null) {
            long elapsedMs = nowMs - startTimestamp;

            long deltaMs;
            if (lastTimestamp < 0 ) {
                // first update
                deltaMs = 0;
            } else {
                deltaMs = nowMs - lastTimestamp;
            }
            // lastTimestamp only advances while a listener is set, so the first delta after one is
            // attached covers the whole gap since the last report.
            lastTimestamp = nowMs;

            listener.onProgress(this, elapsedMs, deltaMs);
        }
        return false;
    }

}

package unnamed;

/**
 * Receives the log lines of {@link Logger2}.
 */
public interface ReportCallback {

    void report(String tag, int priority, int category, Throwable error, String message);
}

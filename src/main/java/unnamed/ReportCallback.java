package unnamed;

/**
 * Receives the log lines of {@link Logger}.
 */
public interface ReportCallback {

    void report(String tag, int priority, int category, Throwable error, String message);
}

/*
 * Hands out one logger per tag, created on first request and kept in a shared map, and sends each
 * message to a report sink. Each message is prefixed with the process id, thread id and thread
 * name. It is then passed with a priority and category number to the logger's own sink or, failing
 * that, the global one; with neither set it is dropped. A static flag turns all output off at
 * once, and loading the class installs CrashHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * 描述：
 * 日志框架
 */
public abstract class Logger {


    /**
     * Keyed by tag and guarded by synchronizing on the map itself in forTag.
     */
    private static HashMap<String, Logger> loggers = new HashMap<>();

    static {
        // Runs once, when the Logger class is first initialized, before any logger exists.
        CrashHandler.install();
    }

    /**
     * Checked by every output method; once disable sets it, nothing in this class clears it.
     */
    static private boolean disabled = false;
    /**
     * Used only by loggers whose own sink is null.
     */
    private static ReportCallback globalSink;
    private ReportCallback sink;


    public static void init(Context context) {
    }

    /**
     * Returns its argument with its own type, so a caller can set the sink and keep a reference to
     * it in one expression.
     */
    public static <Collector extends ReportCallback> Collector setGlobalSink(Collector globalSink) {
        Logger.globalSink = globalSink;
        return globalSink;
    }

    /**
     * The force flag is ignored; the result is the same as forTag(tag).
     */
    protected static Logger forTagWithFlag(String tag, boolean force) {
        return forTag(tag);
    }

    /**
     * Builds "pid-tid(name) message", such as "1234-5678(main) hi"; if building the prefix throws,
     * the bare message is sent. The return value is always 0.
     */
    private int emit(int priority, int category, String message) {
        try {
            message = Process.myPid() + "-" + Process.myTid() + "(" + Thread.currentThread()
                    .getName() + ") " + message;
        } catch (Throwable e) {
            // ignore.
        }
        String tag = getTag();
        ReportCallback sink = (this.sink != null ? this.sink : globalSink);
        if (sink != null) {
            // The fourth argument to report is always null here.
            sink.report(tag, priority, category, null, message);
        }

        return 0;
    }

    public static void disable() {
        Logger.disabled = true;
    }

    /**
     * Creates the tag's logger if needed, so a sink can be attached before anything has logged
     * under that tag.
     */
    public static void attachSink(String tag, ReportCallback sink) {
        Logger.forTag(tag).withSink(sink);
    }

    public static Logger forTag(final String tag) {
        Logger logger;
        // The lookup and the put happen under one lock, so two threads asking for a new tag get
        // the same instance.
        synchronized (loggers) {
            logger = loggers.get(tag);
            if (logger == null) {
                logger = new Logger() {
                    @Override
                    protected String getTag() {
                        return tag;
                    }
                };
                loggers.put(tag, logger);
            }
        }
        return logger;
    }


    /**
     * Returns an empty string for null or when any throwable in the cause chain is an
     * UnknownHostException, such as an IOException caused by one; otherwise it returns the printed
     * stack trace.
     */
    private String getStackTraceString(Throwable thr) {
        if (thr == null) {
            return "";
        }
        Throwable throwable = thr;
        try {
            while (throwable != null) {
                if (throwable instanceof UnknownHostException) {
                    return "";
                }
                throwable = throwable.getCause();
            }

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            thr.printStackTrace(pw);
            pw.flush();
            String stackTraceString = sw.toString();
            sw.close();
            return stackTraceString;
        } catch (Throwable err) {
            // A failure while printing gives a fixed text for OutOfMemoryError and the error's own
            // message otherwise, which may be null.
            if (err instanceof OutOfMemoryError) {
                return "getStackTraceString oom";
            } else {
                return err.getMessage();
            }
        }
    }

    abstract protected String getTag();

    /**
     * Sends the trace at error priority with category 1, while the other throwable methods use 0
     * or, for the tagged one, 3.
     */
    public final int errorTrace(Throwable tr) {
        return disabled ? 0 : emit(Log.ERROR, 1, getStackTraceString(tr));
    }

    public final int errorThrowableTagged(Throwable tr) {
        return disabled ? 0 : emit(Log.ERROR, 3, getStackTraceString(tr));
    }

    public final int warnThrowable(Throwable tr) {
        return disabled ? 0 : emit(Log.WARN, 0, getStackTraceString(tr));
    }

    public final int errorThrowable(Throwable tr) {
        return disabled ? 0 : emit(Log.ERROR, 0, getStackTraceString(tr));
    }

    public final int debugThrowable(Throwable tr) {
        return disabled ? 0 : emit(Log.DEBUG, 0, getStackTraceString(tr));
    }

    public final int infoThrowable(Throwable tr) {
        return disabled ? 0 : emit(Log.INFO, 0, getStackTraceString(tr));
    }

    public final int verboseThrowable(Throwable tr) {
        return disabled ? 0 : emit(Log.VERBOSE, 0, getStackTraceString(tr));
    }

    /**
     * message must be non-null because toString is called on it. String.format runs only when args
     * are given, so debug("50%") sends "50%" unchanged, while debug("%d%%", 50) formats to the
     * same text.
     */
    public final int debug(Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.DEBUG, 0, args.length > 0 ? String.format(msg, args) : msg);
        }
        return res;
    }

    public final int info(Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.INFO, 0, args.length > 0 ? String.format(msg, args) : msg);
        }
        return res;
    }

    public final int verbose(Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.VERBOSE, 0, args.length > 0 ? String.format(msg, args) : msg);
        }
        return res;
    }

    public final int warnFormat(Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.WARN, 0, args.length > 0 ? String.format(msg, args) : msg);
        }
        return res;
    }

    public final int warn(String message) {
        int res = 0;
        if (!disabled) {
            res = emit(Log.WARN, 0, message);
        }
        return res;
    }

    public final int error(Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.ERROR, 0, args.length > 0 ? String.format(msg, args) : msg);
        }
        return res;
    }

    /**
     * Sends at error priority with category 3, the same pair used by the tagged error methods.
     */
    public final int wtf(Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.ERROR, 3, args.length > 0 ? String.format(msg, args) : msg);
        }
        return res;
    }

    /**
     * The formatted message and the stack trace are joined by a newline; a null throwable leaves a
     * trailing newline after the message.
     */
    public final int verboseWithMessage(Throwable tr, Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.VERBOSE, 0, (args.length > 0 ? String.format(msg, args) : msg) + '\n' + getStackTraceString(tr));
        }
        return res;
    }

    public final int debugWithMessage(Throwable tr, Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.DEBUG, 0, (args.length > 0 ? String.format(msg, args) : msg) + '\n' + getStackTraceString(tr));
        }
        return res;
    }

    public final int infoWithMessage(Throwable tr, Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.INFO, 0, (args.length > 0 ? String.format(msg, args) : msg) + '\n' + getStackTraceString(tr));
        }
        return res;
    }

    public final int errorWithMessage(Throwable tr, Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.ERROR, 0, (args.length > 0 ? String.format(msg, args) : msg) + '\n' + getStackTraceString(tr));
        }
        return res;
    }

    public final int errorWithMessageTagged(Throwable tr, Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.ERROR, 3, (args.length > 0 ? String.format(msg, args) : msg) + '\n' + getStackTraceString(tr));
        }
        return res;
    }

    public final int warnWithMessage(Throwable tr, Object message, Object... args) {
        int res = 0;
        if (!disabled) {
            String msg = message.toString();
            res = emit(Log.WARN, 0, (args.length > 0 ? String.format(msg, args) : msg) + '\n' + getStackTraceString(tr));
        }
        return res;
    }

    /**
     * Gives the same output as errorThrowable, but it is not final, so a subclass may override it.
     */
    public int errorThrowableSoft(Throwable tr) {
        int res = 0;
        if (!disabled) {
            res = emit(Log.ERROR, 0, getStackTraceString(tr));
        }
        return res;
    }

    /**
     * A per-logger sink takes precedence over the global sink in emit; setting null falls back to
     * the global one. Returns this so calls can be chained.
     */
    public Logger withSink(ReportCallback sink) {
        this.sink = sink;
        return this;
    }
}

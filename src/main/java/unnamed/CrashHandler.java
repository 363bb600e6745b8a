/*
 * Process-wide handler for uncaught exceptions that hands each throwable to calls on
 * com.mob.tools.u375c and then to whatever default handler was set before it. install() must run
 * to take effect, and disableInstall() only works if called before it. Two static flags control
 * the outcome: debugEnabled adds one extra call per crash, and installDisabled makes install() do
 * nothing.
 */
package unnamed;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The default handler that was set when install() ran, kept so each crash still reaches it;
     * null if none was set.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;

    private static boolean debugEnabled;
    private static boolean installDisabled;

    private CrashHandler() {
        // do nothing
    }

    public static void disableDebug() {
        debugEnabled = false;
    }

    public static void disableInstall() {
        installDisabled = true;
    }

    public static void enableDebug() {
        debugEnabled = true;
    }


    public static void install() {
        if (!installDisabled) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (debugEnabled) {
            // Runs only when enableDebug() was called; the call just below runs for every crash
            // either way.
            com.mob.tools.u375c.ஊ().ⷓ(e);
        }
        com.mob.tools.u375c.ஊ().ஊ(e);
        // Forwarding keeps the earlier default behaviour; if none was set, the crash stops here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

}

/*
 * A single process-wide uncaught-exception handler. On each crash it writes a .stacktrace file,
 * posts a notification if the mode asks for one, and then passes the crash to the handler it
 * replaced. The context must be attached before any crash arrives, because writing the report
 * reads it. start installs the instance once and remembers the previous default handler, and stop
 * puts that handler back. Any IOException or RuntimeException thrown while recording is logged and
 * swallowed, so the crash still reaches the previous handler.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.obraren.tool.statistics.CrashReportHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Records uncaught crashes: each one is written to a report file under files/crash-reports, the user is told
 * as the interaction mode says, and the crash then goes on to the handler that was there before.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final CrashReporter INSTANCE = new CrashReporter();
    private static final String CHANNEL_ID = "crash_reports";

    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    /**
     * Starts as an empty Bundle, so a key that was never put reads as 0, which is not a resource
     * id the notification can use.
     */
    private Bundle notificationResources = new Bundle();
    private Context context;
    /**
     * The default handler at the moment start ran; when it is null, the crash ends here once it
     * has been recorded.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Guards start against a second install, which would set previousHandler to this instance and
     * make every crash call itself without end.
     */
    private boolean started;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationResources(Bundle resources) {
        this.notificationResources = resources;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
    }

    public synchronized void stop() {
        // Restores the old handler only while this instance is still the default, so a handler
        // installed later by other code is kept; started is cleared either way, so start can
        // install again.
        if (started && Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        started = false;
    }

    /** The folder of the recorded reports. */
    public File getReportDir() {
        // Lives under the app's internal files directory, so attachContext must have run before
        // this is called.
        return new File(context.getFilesDir(), "crash-reports");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // Recording is wrapped so that a failure here, including a null context or a missing
        // resource, never stops the chaining below.
        try {
            File report = writeReport(thread, error);
            CrashLog.log(CrashReportHelper.LOG_TAG, "crash recorded: " + report);
            // With no mode set (null), only the file is written.
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyUser();
            }
        } catch (IOException | RuntimeException e) {
            CrashLog.log(CrashReportHelper.LOG_TAG, "crash not recorded: " + e);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, error);
        }
    }

    private File writeReport(Thread thread, Throwable error) throws IOException {
        File dir = getReportDir();
        // An existing folder is reused; if mkdirs fails, the thrown IOException is caught in
        // uncaughtException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Named by wall-clock milliseconds; two crashes in the same millisecond share a name, and
        // the FileWriter truncates, so the later report replaces the earlier one.
        File report = new File(dir, System.currentTimeMillis() + ".stacktrace");
        // try-with-resources flushes and closes the writer before the path is returned, even when
        // printing throws.
        try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
            out.println("package: " + context.getPackageName());
            out.println("report-uri: " + reportUri);
            out.println("thread: " + thread.getName());
            error.printStackTrace(out);
        }
        return report;
    }

    private void notifyUser() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android O on; on earlier versions the builder ignores
        // the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(notificationResources.getInt(CrashReportHelper.NOTIFICATION_TITLE_KEY)),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Bundle res = notificationResources;
        // The id is derived from the fixed channel name, so a later crash replaces the earlier
        // notification instead of adding a second one.
        manager.notify(CHANNEL_ID.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(res.getInt(CrashReportHelper.NOTIFICATION_ICON_KEY))
                .setTicker(context.getString(res.getInt(CrashReportHelper.NOTIFICATION_TICKER_KEY)))
                .setContentTitle(context.getString(res.getInt(CrashReportHelper.NOTIFICATION_TITLE_KEY)))
                .setContentText(context.getString(res.getInt(CrashReportHelper.NOTIFICATION_TEXT_KEY)))
                .build());
    }
}

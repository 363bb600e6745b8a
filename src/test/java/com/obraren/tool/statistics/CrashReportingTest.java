/*
 * Checks crash reporting on the host. CrashReportHelper.start makes CrashReporter the default
 * uncaught-exception handler. A crash then writes one report file holding the message, posts one
 * notification and is passed to the handler that was set before the reporter. A second test flips
 * a default-shared-preferences boolean after garbage collection has run, and expects the reporter
 * to leave the default-handler slot and come back to it. A third sends a Logger error trace
 * through a custom sink and gives the same throwable to the current default handler.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.mob.tools.u375c;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

/** Crash recording (debug builds) and the Logger crash handler. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

    /**
     * Receives throwables from the handler set before the reporter starts, so a test can show that
     * a crash is forwarded and not swallowed.
     */
    private final List<Throwable> passedOn = new ArrayList<>();
    /**
     * Read when the instance is built, before any test changes it; JUnit makes a new instance per
     * test, so this is the handler in force when each test began.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        // The reporter is stopped before the handler is restored, so the next test starts from the
        // handler captured above.
        CrashReporter.getInstance().stop();
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void crashIsRecordedNotifiedAndPassedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before start so that this lambda is the earlier handler the reporter forwards to;
        // the identity check at the end depends on this order.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashReportHelper.start(app);

        IllegalStateException crash = new IllegalStateException("boom in debug");
        // The installed handler is called directly on this thread instead of throwing, so the test
        // process keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        // One crash must give exactly one report file, and that file's text must include the
        // exception message.
        File[] reports = CrashReporter.getInstance().getReportDir().listFiles();
        assertEquals(1, reports.length);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath())).contains("boom in debug"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Identity, not equality: the very throwable that crashed must reach the earlier handler.
        assertSame(crash, passedOn.get(0));
    }

    @Test
    public void crashPreferenceStopsAndRestartsReportingAfterAGarbageCollection() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReportHelper.start(app);
        // Right after start, the reporter instance itself fills the default-handler slot.
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        WeakReference<Object> probe = new WeakReference<>(new Object());
        // Runs at most ten collections and stops once the probe is cleared, so at least one
        // collection has happened before the preference changes; the reporter's reaction must
        // still work after it.
        for (int i = 0; i < 10 && probe.get() != null; i++) {
            System.gc();
        }

        // the crash preference's key, as the decoder hands it back
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        preferences.edit().putBoolean("", false).commit();
        // Turning the preference off takes the reporter out of the default-handler slot.
        assertNotSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // Turning it back on puts the same instance back.
        preferences.edit().putBoolean("", true).commit();
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void loggerSinkGetsTracesAndItsHandlerKeepsTheCrash() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        List<String> lines = new ArrayList<>();
        // The sink gets tag, priority, category, error and message, and keeps tag, priority and
        // message joined; the first line must therefore start with "stats" followed by Log.ERROR's
        // number.
        Logger logger = Logger.forTag("stats").withSink((tag, priority, category, error, message) ->
                lines.add(tag + priority + message));
        RuntimeException failure = new RuntimeException("logged failure");
        // errorTrace must log at error priority and carry the throwable's message into the sink's
        // message.
        logger.errorTrace(failure);
        assertTrue(lines.get(0).startsWith("stats" + Log.ERROR));
        assertTrue(lines.get(0).contains("logged failure"));

        // The same throwable goes to whatever default handler is installed now, and must then
        // appear in getCrashes on the object u375c.ஊ() returns.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), failure);
        assertTrue(u375c.ஊ().getCrashes().contains(failure));
    }
}

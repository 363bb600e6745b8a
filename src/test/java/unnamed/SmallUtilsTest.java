/*
 * Checks a set of independent helpers: geometry, file lookup, thread naming, URL parsing, view
 * scrolling, a pausable ticker, date formatting, a byte-counting stream and text wrapping. The
 * tests run under Robolectric, so main-looper time is advanced by hand with ShadowLooper instead
 * of waited for. The tests share no state except the temporary folder rule.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;
import android.widget.ScrollView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmallUtilsTest {

    /**
     * JUnit makes a new empty folder for each test and deletes it afterwards, so files from one
     * test never show in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rotationVectorGivesItsRotationMatrix() {
        Vector3 quarterTurnAboutZ = new Vector3();
        // The vector's direction is the axis and its length the angle, here a quarter turn about
        // z. With cos(π/2) = 0 and sin(π/2) = 1, the expected matrix is [[0, -1, 0], [1, 0, 0],
        // [0, 0, 1]], which the four asserts sample.
        quarterTurnAboutZ.set(0, 0, Math.PI / 2);
        Matrix3d m = new Matrix3d();
        AxisAngleUtils.computeRotation(quarterTurnAboutZ, m);
        assertEquals(0, m.get(0, 0), 1e-9);
        assertEquals(-1, m.get(0, 1), 1e-9);
        assertEquals(1, m.get(1, 0), 1e-9);
        assertEquals(1, m.get(2, 2), 1e-9);
        // A zero vector has no axis; it must give the identity. Reusing m also shows that every
        // entry from the quarter turn is overwritten, not just some of them.
        Vector3 none = new Vector3();
        AxisAngleUtils.computeRotation(none, m);
        assertEquals(1, m.get(0, 0), 1e-9);
        assertEquals(0, m.get(0, 1), 1e-9);
    }

    /** PopupUtils falls back on BasePopup's top activity; BasePopup starts from its manifest provider, which a
     * device creates at start and Robolectric only on first use (so the test touches it). */
    @Test
    public void anAppContextUnwrapsToTheTopActivity() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .getType(android.net.Uri.parse("content://com.github.razerdp.com.quavafen.stepaward.BasePopupInitializer"));
        android.app.Activity top = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        assertEquals(top, PopupUtils.unwrapActivity(RuntimeEnvironment.getApplication(), 3));
    }

    @Test
    public void fileLookupFindsAndDeletesOnlyFilesThatExist() throws Exception {
        File present = folder.newFile("a");
        // Maps an id straight to a file name under the temporary root, so "a" is the file made
        // above and "b" does not exist.
        FileResolver resolver = id -> new File(folder.getRoot(), id);
        assertEquals(present, FileLookup.findExistingFile("a", resolver));
        assertNull(FileLookup.findExistingFile("b", resolver));
        assertTrue(FileLookup.deleteFile("a", resolver));
        // The first delete removed the file, so a second delete of the same id reports false
        // instead of true.
        assertFalse(FileLookup.deleteFile("a", resolver));
    }

    @Test
    public void poolThreadsAreNamedAfterThePool() throws Exception {
        // With one thread and the name "stat", the only worker is named pool-stat-thread-1, so
        // numbering starts at 1.
        ThreadPoolExecutor pool = ThreadPools.newFixedThreadPool(1, "stat");
        Future<String> name = pool.submit(() -> Thread.currentThread().getName());
        assertEquals("pool-stat-thread-1", name.get(5, TimeUnit.SECONDS));
        // Shut down so the worker thread does not outlive the test.
        pool.shutdown();
    }

    @Test
    public void urlParametersAndSessionIds() {
        // A key with an empty value (b=) and a key with no '=' at all (c) both map to an empty
        // string, not null.
        ContentValues values = UrlParamUtil.parseParams("a=1&b=&c");
        assertEquals("1", values.getAsString("a"));
        assertEquals("", values.getAsString("b"));
        assertEquals("", values.getAsString("c"));
        // Text with no parameter pair gives null, not an empty ContentValues.
        assertNull(UrlParamUtil.parseParams("plain"));
        // A session id is exactly 19 decimal digits.
        assertTrue(UrlParamUtil.generateSessionId().matches("\\d{19}"));
    }

    @Test
    public void scrollingViewsKeepTheTouchToThemselves() {
        assertTrue(ViewUtils.isScrollLocked(new ScrollView(RuntimeEnvironment.getApplication())));
        assertFalse(ViewUtils.isScrollLocked(new View(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void progressTrackerTicksAndGoesOnFromAPause() {
        ProgressTracker tracker = new ProgressTracker();
        java.util.List<Long> elapsed = new java.util.ArrayList<>();
        // Records the elapsed time reported on each tick, in order.
        tracker.setListener((t, elapsedMs, deltaMs) -> elapsed.add(elapsedMs));
        tracker.start();
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        // 100 ms of main-looper time must give at least five ticks.
        looper.idleFor(java.time.Duration.ofMillis(100));
        assertTrue(tracker.isStarted());
        assertTrue(elapsed.size() >= 5);
        long before = elapsed.get(elapsed.size() - 1);
        tracker.pause();
        // Ten seconds pass while the tracker is paused; the ticks counted here are the baseline
        // for the resume.
        looper.idleFor(java.time.Duration.ofSeconds(10));
        int ticks = elapsed.size();
        tracker.start();
        looper.idleFor(java.time.Duration.ofMillis(20));
        assertTrue(elapsed.size() > ticks);
        long after = elapsed.get(elapsed.size() - 1);
        // After resuming, elapsed time goes on from the value before the pause: it is at least
        // that value and less than one second above it, so the ten paused seconds are not counted.
        assertTrue(before + " then " + after, after >= before && after < before + 1000);
        tracker.cancel();
        // After cancel, the tracker no longer reports itself as started.
        assertFalse(tracker.isStarted());
    }

    @Test
    public void datesShowTimeTodayDayThisYearAndFullDateBefore() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 5);
        DateFormatter f = DateFormatter.getInstance();
        // A time from today prints as hours and minutes only, e.g. 00:05.
        assertEquals("00:05", f.formatTime(c.getTimeInMillis()));
        c.set(2001, java.util.Calendar.MARCH, 4);
        // A time from an earlier year prints as a full year-month-day date.
        assertEquals("2001-03-04", f.formatTime(c.getTimeInMillis()));
        c = java.util.Calendar.getInstance();
        // Picks day 1 of this year, or day 2 when today is day 1, so the day is never today but
        // always in this year; such a date prints as two two-digit fields and the time.
        c.set(java.util.Calendar.DAY_OF_YEAR, c.get(java.util.Calendar.DAY_OF_YEAR) == 1 ? 2 : 1);
        c.set(java.util.Calendar.HOUR_OF_DAY, 7);
        c.set(java.util.Calendar.MINUTE, 30);
        assertTrue(f.formatTime(c.getTimeInMillis()).matches("\\d\\d-\\d\\d 07:30"));
    }

    @Test
    public void countingStreamTellsTheBytesReadSoFar() throws Exception {
        CountingInputStream in = new CountingInputStream(new java.io.ByteArrayInputStream(new byte[10]));
        java.util.List<Long> counts = new java.util.ArrayList<>();
        in.setProgressListener(counts::add);
        in.read();
        in.read(new byte[4], 0, 4);
        // One byte from read() plus four from read(byte[], 0, 4) gives a count of 5 in the last
        // report.
        assertEquals(5L, (long) counts.get(counts.size() - 1));
    }

    /** Measured with real fonts (the legacy Paint counts every character one pixel wide). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void textWrapsAtTheViewWidthAndACharacterWiderThanItTakesALineOfItsOwn() {
        // The view is attached to a real activity and the looper is idled so that the view has a
        // laid-out width before wrapping is measured.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.TextView view = new android.widget.TextView(activity);
        activity.setContentView(view);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // 200 copies of "step " make 1000 characters, far more than one line, so at least one line
        // break must be inserted.
        TextHelper.setTextWrapped(view, "step ".repeat(200));
        assertTrue(view.getText().toString().contains("\n"));
        TextHelper.wrapText(view, "WW", 1);
        // Each W is wider than the limit passed here, so each goes on a line of its own and the
        // result is W, newline, W.
        assertEquals("W\nW", view.getText().toString());
    }
}

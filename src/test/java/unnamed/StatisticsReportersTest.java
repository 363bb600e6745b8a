/*
 * Checks that StatisticsReporter.reportEvent leaves a row in the Stat table, and how
 * InfocFileUtils names and retires saved files. A saved file ends in _0.ich; each
 * renameWithIncrement raises that suffix by one, and shouldDiscardFile decides from the suffix and
 * its two limits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A reporter's event waits in the Stat table; info-collection files are written, renamed and discarded. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsReportersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reporterEventWaitsInTheStatTable() throws Exception {
        StatisticsReporter.reportEvent(app, "plugin-ready");
        // Waits until the row for this event appears, then reads the event name back from its JSON
        // data.
        assertEquals("plugin-ready", new JSONObject(AdStatisticsReportersTest.waitForStat("", "plugin-ready").data).getString(""));
    }

    @Test
    public void infocFileIsRenamedUntilDiscarded() {
        assertTrue(InfocFileUtils.saveToFile(app, "ad", "7", "payload".getBytes()));
        File[] files = InfocFileUtils.getInfocDir(app, "ad").listFiles();
        assertEquals(1, files.length);
        // A newly saved file carries the suffix _0.
        assertTrue(files[0].getName().endsWith("_0.ich"));
        // Under limits (3, 1), a file with suffix _0 is kept.
        assertFalse(InfocFileUtils.shouldDiscardFile(files[0], 3, 1));

        InfocFileUtils.renameWithIncrement(files[0]);
        File renamed = InfocFileUtils.getInfocDir(app, "ad").listFiles()[0];
        assertTrue(renamed.getName().endsWith("_1.ich"));
        // After one rename the suffix is _1, and under the same limits the file is discarded.
        assertTrue(InfocFileUtils.shouldDiscardFile(renamed, 3, 1));
        // A name without a numbered suffix is discarded too.
        assertTrue(InfocFileUtils.shouldDiscardFile(new File("broken.ich"), 3, 1));
    }
}

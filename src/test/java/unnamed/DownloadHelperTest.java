/*
 * Checks that a download handed to the helper without the system download service is reported to
 * the user as a toast. The request runs asynchronously, so the test polls until a toast appears,
 * expects the download's title as its text, and releases the singleton so that later tests start
 * from a fresh instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServerRule;

/** DownloadHelper hands downloads to the system's download service and says so when it cannot. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @Test
    public void downloadWithoutTheServiceIsToldToTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadHelper.getInstance(app).downloadAsync("game", "https://h5.example/game.apk", "com.example.game", true);
        AppServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("game", ShadowToast.getTextOfLatestToast());
        DownloadHelper.release();
    }
}

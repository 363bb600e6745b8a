/*
 * Tests AudioPreloader on Robolectric's MediaPlayer shadow, and FileCacheUtils on local files. The
 * first test runs the main looper by hand, first to complete preparation and later to pass the
 * expiry timeout. It also checks that a taken player reports its earlier prepared event to a
 * listener set afterwards. The second test downloads a file URL into the cache, sees a missing
 * source report false, and clears the cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioPreloaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preparedPlayerIsHandedOverWithItsEarlierEventsThenExpires() {
        String key = "http://media.local/coin.mp3";
        // Registering media info for the URI lets the shadow player accept it as a data source:
        // 1000 ms long, prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(key)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPreloader preloader = AudioPreloader.getInstance(context);
        preloader.preparePlayer(context, key);
        // Idling runs the queued preparation, so the player is already prepared when it is taken.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = preloader.takePlayer(key);
        // takePlayer removes the entry, so the same key no longer has a player.
        assertFalse(preloader.hasPlayer(key));
        List<MediaPlayer> prepared = new ArrayList<>();
        // prepared before anyone listened: kept while the listener is cleared, told to the one set afterwards, once
        player.setOnPreparedListener(null);
        player.setOnPreparedListener(prepared::add);
        player.setOnPreparedListener(prepared::add);
        assertEquals(1, prepared.size());
        assertSame(player, prepared.get(0));

        // This second player is left untaken; after TIMEOUT_MS + 1 ms of looper time it has
        // expired, and takePlayer returns null.
        preloader.preparePlayer(context, key);
        assertTrue(preloader.hasPlayer(key));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AudioPreloader.TIMEOUT_MS + 1));
        assertNull(preloader.takePlayer(key));
    }

    @Test
    public void downloadsIntoTheCacheAndClearsIt() throws Exception {
        File source = new File(context.getFilesDir(), "sound.mp3");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        String url = source.toURI().toString();
        AudioPreloader preloader = AudioPreloader.getInstance(context);
        assertFalse(preloader.isCached(url));
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        // The callback receives true when the file reached the cache path given by getCacheFile.
        FileCacheUtils.download(url, FileCacheUtils.getCacheFile(url), done::complete);
        assertTrue(done.get(10, TimeUnit.SECONDS));
        assertTrue(preloader.isCached(url));
        // The three bytes written to the source are the three bytes in the cached file.
        assertEquals(3, new File(preloader.getCachePath(url)).length());
        CompletableFuture<Boolean> missing = new CompletableFuture<>();
        // The URL points to a file that does not exist, so the download reports false and leaves
        // nothing cached.
        FileCacheUtils.download(url + ".gone", FileCacheUtils.getCacheFile(url + ".gone"), missing::complete);
        assertFalse(missing.get(10, TimeUnit.SECONDS));
        assertFalse(preloader.isCached(url + ".gone"));
        // Clearing the cache also removes the file downloaded earlier.
        preloader.deleteCacheFiles();
        assertFalse(preloader.isCached(url));
    }
}

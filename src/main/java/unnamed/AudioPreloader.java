/*
 * Keeps one shared instance that caches audio files on disk through FileCacheUtils and holds
 * prepared MediaPlayer objects keyed by their source string. preparePlayer builds a player and
 * uses the key, parsed as a Uri, as its source. It starts preparation asynchronously and stores
 * the player in a map, releasing any earlier player under that key. It also schedules an
 * ExpireTask on the main thread that releases the player after five minutes, unless a caller has
 * already taken it with takePlayer. The map has no locking of its own.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AudioPreloader {

    /**
     * Created lazily in getInstance without synchronization, so only the Context passed on the
     * first call is used.
     */
    private static AudioPreloader instance;

    public static final String TAG = StringDecoder.decodeValue("");

    private Map<String, MediaPlayer> players;

    private File cacheDir;

    /**
     * 5 × 60 × 1000 = 300000 ms, the time a prepared player waits in the map before ExpireTask
     * releases it.
     */
    public static final int TIMEOUT_MS = 5 * 60 * 1000;

    private AudioPreloader(Context context) {
        String cacheRootDir = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(cacheRootDir, StringDecoder.decodeValue(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        players = new HashMap<>();
    }

    public static AudioPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPreloader(context);
        }

        return instance;
    }

    /**
     * Runnable that releases whatever player is under its key when it runs; a player already
     * removed by takePlayer is no longer in the map and is left alone.
     */
    private final class ExpireTask implements Runnable {

        private final String key;

        public ExpireTask(String key) {
            this.key = key;
            LogUtils.logi(null, StringDecoder.decodeValue(""));
        }

        @Override
        public void run() {
            LogUtils.logi(null, StringDecoder.decodeValue(""));
            removePlayer(key);
        }
    }


    /**
     * True only when the file at the FileCacheUtils path for this key exists and is readable.
     */
    public boolean isCached(String key) {
        String filePath = FileCacheUtils.getCachePath(key);
        File file = new File(filePath);

        return file.exists() && file.canRead();
    }

    public String getCachePath(String key) {
        return FileCacheUtils.getCachePath(key);
    }

    /**
     * Starts a FileCacheUtils download into the key's cache file; the callback ignores its result,
     * so afterwards only isCached reflects whether the file arrived.
     */
    public void download(String key) {
        LogUtils.logi(null, StringDecoder.decodeValue("") + key);
        File file = FileCacheUtils.getCacheFile(key);
        FileCacheUtils.download(key, file, result -> {
        });
    }

    public boolean hasPlayer(String key) {
        return players.containsKey(key);
    }

    /**
     * Hands ownership to the caller: once removed from the map, neither removePlayer nor
     * ExpireTask will release it, so the caller must. Returns null when no player is stored for
     * the key.
     */
    public MediaPlayer takePlayer(String key) {
        MediaPlayer player = null;
        if (players.containsKey(key)) {
            player = players.remove(key);
        }
        return player;
    }

    /**
     * Releases and forgets the player; does nothing when the key has none.
     */
    public void removePlayer(String key) {
        MediaPlayer player = players.remove(key);
        if (player != null) {
            player.release();
        }
    }

    public void preparePlayer(Context context, String key) {

        final DeferredMediaPlayer player = new DeferredMediaPlayer();
        // API 21 and later describe the audio with AudioAttributes of the movie content type;
        // older versions route it to the music stream instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
            audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(audioAttributesBuilder.build());
        } else {
            //noinspection deprecation
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        boolean shouldPlay = false;
        try {
            // The key itself is the data source, so it must be a string Uri.parse and
            // setDataSource can resolve.
            Uri dataSource = Uri.parse(key);
            Log.i(null, StringDecoder.decodeValue("") + dataSource);
            player.setDataSource(context, dataSource);
            shouldPlay = true;
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }

        if (shouldPlay) {
            player.prepareAsync();
            // Releasing any earlier player under the same key before put stops the old one from
            // being dropped from the map while still holding resources.
            removePlayer(key);
            players.put(key, player);
            // Every successful call schedules its own expiry; taking the player does not cancel
            // the timer.
            MainThreadRunner.postDelayed(new ExpireTask(key), TIMEOUT_MS);
        }
    }

    /**
     * Delegates to FileCacheUtils.clearAll; players held in the map are not touched.
     */
    public void deleteCacheFiles() {
        LogUtils.logw(null, StringDecoder.decodeValue(""));
        FileCacheUtils.clearAll();
    }

    /**
     * Delegates to FileCacheUtils.deleteAll; players held in the map are not touched.
     */
    public void clearCache() {
        LogUtils.logw(null, StringDecoder.decodeValue(""));
        FileCacheUtils.deleteAll();
    }
}

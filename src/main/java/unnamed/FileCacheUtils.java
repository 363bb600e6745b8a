package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * A file cache of downloaded media in the app's cache folder, one file per address.
 */
public final class FileCacheUtils {

    private static final String TAG = "FileCacheUtils";

    public interface Callback {
        void onResult(boolean success);
    }

    private FileCacheUtils() {
    }

    private static File dir() {
        File dir = new File(SceneAdSdk.getApplication().getCacheDir(), "media");
        dir.mkdirs();
        return dir;
    }

    public static File getCacheFile(String key) {
        String name = Md5Utils.calculateMd5Of(key);
        return new File(dir(), name);
    }

    public static String getCachePath(String key) {
        return getCacheFile(key).getPath();
    }

    /** Downloads {@code url} into {@code file} off the main thread; the callback hears whether it worked. */
    public static void download(String url, File file, Callback callback) {
        MainThreadRunner.execute(() -> {
            File part = new File(file.getPath() + ".part");
            boolean success;
            try {
                save(url, part);
                success = true;
            } catch (IOException e) {
                LogUtils.logw(TAG, "download failed: " + url + " " + e);
                success = false;
            }
            success = success && part.renameTo(file);
            if (!success) {
                part.delete();
            }
            callback.onResult(success);
        });
    }

    /** Copies what {@code url} answers into {@code file}, on the calling thread. */
    static void save(String url, File file) throws IOException {
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Deletes the cached files. */
    public static void clearAll() {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Deletes the cached files and their folder. */
    public static void deleteAll() {
        clearAll();
        dir().delete();
    }
}

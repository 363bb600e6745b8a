/*
 * Builds the external storage root path, ending in a separator, when Paths is first used.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * 本地缓存文件的位置
 */
public class AppStorage {

    public static class Paths {
        public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}

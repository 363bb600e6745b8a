package unnamed;

import android.content.Context;

import java.io.File;

/** Where compressed images are written: a folder in the app's cache. */
public final class ImagePathUtils {

    private ImagePathUtils() {
    }

    public static String getCompressDir(Context context) {
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        return dir.getPath();
    }
}

/*
 * Checks that the app's image-loader setup initialises the Universal Image Loader singleton with
 * default options that cache both in memory and on disk, and that disk cache files are named by
 * the MD5 file-name generator. A plain URL maps to the bare hash, while a URL whose last segment
 * holds a percent-encoded character maps to the hash followed by the decoded file name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imageLoaderCachesOnDiskUnderHashedNamesKeepingOddFileNames() {
        ImageLoaderHelper.initImageLoader(context);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(ImageLoaderHelper.getDefaultImageOptions().isCacheOnDisk());
        assertTrue(ImageLoaderHelper.getDefaultImageOptions().isCacheInMemory());
        String plain = "http://img.local/a/plain.png";
        String odd = "http://img.local/a/caf%C3%A9.png";
        String hash = new Md5FileNameGenerator().generate(plain);
        assertEquals(hash, ImageLoader.getInstance().getDiskCache().get(plain).getName());
        // The suffix is the decoded last path segment, so "caf%C3%A9.png" becomes "café.png".
        assertEquals(new Md5FileNameGenerator().generate(odd) + "café.png",
                ImageLoader.getInstance().getDiskCache().get(odd).getName());
    }
}

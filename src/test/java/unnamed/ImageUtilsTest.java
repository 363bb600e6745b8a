/*
 * Tests the app's bitmap caches, the blur, and batch image compression under Robolectric. Each
 * cache test puts 10 x 10 ARGB bitmaps of 400 bytes into a 1000-byte cache, so two fit and a third
 * forces an eviction; removeNext then shows which entry that policy gives up next. Compression
 * runs asynchronously and reports through a callback, which the compress helper turns into a list
 * of files or the string "error".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.AppServerRule;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    /** 10 x 10 ARGB: 400 bytes. */
    private static Bitmap bitmap() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void fifoCacheEvictsTheFirstPutPastItsLimit() {
        // Two bitmaps make 800 bytes; putting "c" would make 1200, over 1000, so one must go, and
        // reading "a" does not change first-in order.
        FifoBitmapCache cache = new FifoBitmapCache(1000);
        Bitmap a = bitmap(), b = bitmap(), c = bitmap();
        cache.put("a", a);
        cache.put("b", b);
        cache.get("a");
        cache.put("c", c);
        // "a" went out to make room; "b" is the next to go
        assertSame(b, cache.removeNext());
    }

    @Test
    public void lruCacheEvictsTheLeastRecentlyUsed() {
        LruBitmapCache cache = new LruBitmapCache(1000);
        Bitmap a = bitmap(), b = bitmap(), c = bitmap();
        cache.put("a", a);
        cache.put("b", b);
        cache.get("a");
        cache.put("c", c);
        // The get made "b" least recently used, so putting "c" evicted it, leaving "a" and then
        // "c" in eviction order.
        assertSame(a, cache.removeNext());
        assertSame(c, cache.removeNext());
    }

    @Test
    public void expiringCacheDropsEntriesPastTheirTime() throws Exception {
        ExpiringBitmapCache forever = new ExpiringBitmapCache(new BitmapReferenceCache(), 3600);
        // A lifetime of 0 makes an entry expire as soon as any time passes, which the 5 ms sleep
        // ensures.
        ExpiringBitmapCache instant = new ExpiringBitmapCache(new BitmapReferenceCache(), 0);
        Bitmap a = bitmap();
        forever.put("a", a);
        instant.put("a", a);
        Thread.sleep(5);
        assertSame(a, forever.get("a"));
        assertNull(instant.get("a"));
        // An expired entry is dropped from keys too, not only hidden from get.
        assertTrue(instant.keys().isEmpty());
    }

    @Test
    public void blurSpreadsAPointOverItsNeighbours() {
        Bitmap dot = Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.BLACK);
        dot.setPixel(10, 10, Color.WHITE);
        // For one white pixel in a black 21 x 21 image, the centre falls below 255 but stays above
        // 0 and its neighbour gains red, while the corner at (0, 0) stays black and opaque, so the
        // spread stays local.
        Bitmap blurred = BlurUtils.blur(dot, 2);
        int centre = Color.red(blurred.getPixel(10, 10));
        int near = Color.red(blurred.getPixel(11, 10));
        assertTrue(centre < 255 && centre > 0);
        assertTrue(near > 0);
        assertEquals(0, Color.red(blurred.getPixel(0, 0)));
        assertEquals(255, Color.alpha(blurred.getPixel(0, 0)));
    }

    private static File file(String name, int bytes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), name);
        byte[] data = new byte[bytes];
        // Seed 1 gives the same bytes on every run.
        new Random(1).nextBytes(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static Object compress(List<String> paths) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The callback may run on another thread, so its result goes into an AtomicReference that
        // the helper polls until set.
        ImageCompressor.compressImages(RuntimeEnvironment.getApplication(), paths, new ImageCompressor.CompressCallback() {
            @Override
            public void onSuccess(List<File> files) {
                result.set(files);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        });
        AppServerRule.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void bigImagesAreCompressedSmallOnesKeptAndABadOneFailsTheBatch() throws Exception {
        File small = file("small.jpg", 2000);
        File big = file("big.jpg", 300 * 1024);
        // Results keep input order: the 300 KB file comes back as a new file in the compress
        // directory, and the 2000-byte file comes back unchanged.
        List<?> files = (List<?>) compress(Arrays.asList(big.getPath(), small.getPath()));
        assertEquals(small, files.get(1));
        File compressed = (File) files.get(0);
        assertEquals(ImagePathUtils.getCompressDir(RuntimeEnvironment.getApplication()), compressed.getParent());
        assertTrue(compressed.isFile());
        File notAFile = big.getParentFile();
        // A directory in the batch makes the whole call report error, even alongside a valid file.
        assertEquals("error", compress(Arrays.asList(small.getPath(), notAFile.getPath())));
        // an empty path or a missing file fails the batch too, and an empty batch succeeds with no files
        assertEquals("error", compress(Arrays.asList(small.getPath(), "")));
        assertEquals("error", compress(Arrays.asList(new File(notAFile, "gone.jpg").getPath())));
        assertEquals(Collections.emptyList(), compress(Collections.<String>emptyList()));
    }
}

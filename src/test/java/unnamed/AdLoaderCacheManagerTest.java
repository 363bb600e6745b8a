/*
 * Tests the AdLoaderCacheManager pool: loaders put under one position come back highest ecpm
 * first, a loader that has been shown leaves the pool, and after 31 minutes of looper time the
 * position is empty. The loaders are AdWorkerTest.FillingLoader instances built around a config
 * item that differs only in ecpm. The two tests use different position keys, "pos" and "once", so
 * their loaders never meet.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderCacheManagerTest {
    private final AdLoaderCacheManager pool = AdLoaderCacheManager.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Only ecpm differs between loaders, so the pool's ordering is checked by it alone.
     */
    private AdLoader loader(double ecpm) {
        return new AdWorkerTest.FillingLoader(activity, new AdSource("fills"), AdWorkerTest.item("fills", 1, ecpm), new SimpleAdListener(), null, "s");
    }

    @Test
    public void dearestFirstShownLeaveAndExpiredAreEvicted() {
        AdLoader cheap = loader(5);
        AdLoader dear = loader(9);
        pool.putLoader("pos", cheap);
        pool.putLoader("pos", dear);
        assertSame(dear, pool.getLoader("pos"));

        // Showing the dearer loader takes it out of the pool, so the cheaper one is returned next.
        dear.show(activity);
        assertSame(cheap, pool.getLoader("pos"));

        // After 31 minutes of looper time the test expects the remaining loader to have expired,
        // leaving the position empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertFalse(pool.containsLoader("pos"));
        assertNull(pool.getLoader("pos"));
    }

    @Test
    public void removeTakesTheLoaderOutOfThePool() {
        AdLoader only = loader(3);
        pool.putLoader("once", only);
        assertTrue(pool.containsLoader("once"));
        // removeLoader returns the loader it took out.
        assertSame(only, pool.removeLoader("once"));
        assertFalse(pool.containsLoader("once"));
    }
}

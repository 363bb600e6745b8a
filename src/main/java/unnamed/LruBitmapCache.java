/*
 * Backs the limited memory cache with an access-ordered map of strong references, so eviction
 * picks the least recently used bitmap while the base class holds weak references. Sizes are
 * counted in bytes.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruBitmapCache extends LimitedMemoryCache {

    private static final int INITIAL_CAPACITY = 10;
    private static final float LOADFACTOR = 1.1f;
    /**
     * The third argument, true, orders entries by access, so iteration starts at the least
     * recently used key.
     */
    private final Map<String, Bitmap> syncCache = Collections.synchronizedMap(new LinkedHashMap<>(INITIAL_CAPACITY, LOADFACTOR, true));

    public LruBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        syncCache.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        // Only moves the entry to most recent; the returned value comes from the base cache.
        syncCache.get(key);
        return super.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        syncCache.remove(key);
        return super.remove(key);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean result = super.put(key, value);
        // An entry is recorded only when the base cache accepted the bitmap, so rejected bitmaps
        // never become eviction candidates.
        if (result) {
            syncCache.put(key, value);
        }
        return result;
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    protected Bitmap removeNext() {
        Bitmap result = null;
        // Iterating a synchronized map needs its lock held by hand; the first entry is the eldest,
        // and an empty map gives null.
        synchronized (syncCache) {
            Iterator<Map.Entry<String, Bitmap>> iterator = syncCache.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, Bitmap> value = iterator.next();
                result = value.getValue();
                iterator.remove();
            }
        }
        return result;
    }

    @Override
    protected int getSize(Bitmap value) {
        // A bitmap with 400 bytes per row and 100 rows counts as 40000.
        return value.getRowBytes() * value.getHeight();
    }
}

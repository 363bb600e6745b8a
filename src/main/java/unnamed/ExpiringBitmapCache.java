/*
 * Wraps another MemoryCache and records when each key was stored. An entry is dropped only when
 * get finds it older than the time limit; other calls pass straight through to the delegate.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmap Caching class with expirations, 1 second resolution
 */
public class ExpiringBitmapCache implements MemoryCache {

    private final MemoryCache delegate;
    private final Map<String, Long> timestamps = Collections.synchronizedMap(new HashMap<String, Long>());
    private final long ttlMillis;

    public ExpiringBitmapCache(MemoryCache delegate, long ttlSec) {
        this.delegate = delegate;
        // Seconds become milliseconds, so 60 gives 60000.
        this.ttlMillis = ttlSec * 1000;
    }

    @Override
    public void clear() {
        delegate.clear();
        timestamps.clear();
    }

    @Override
    public Bitmap get(String key) {
        Long timestamp = timestamps.get(key);
        if (timestamp != null) {
            // The comparison is strictly greater, so an entry exactly ttlMillis old is still
            // returned. Keys without a timestamp never expire.
            if ((System.currentTimeMillis() - timestamp) > ttlMillis) {
                delegate.remove(key);
                timestamps.remove(key);
            }
        }
        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        // Comes from the delegate, so it can include expired keys that have not been read yet.
        return delegate.keys();
    }

    @Override
    public Bitmap remove(String key) {
        timestamps.remove(key);
        return delegate.remove(key);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean result = delegate.put(key, value);
        // The time is recorded only when the delegate accepts the bitmap, and putting the same key
        // again restarts its age.
        if (result) {
            timestamps.put(key, System.currentTimeMillis());
        }
        return result;
    }
}

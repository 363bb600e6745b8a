package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A Bitmap cache extending {@link LimitedMemoryCache} that evicts bitmaps in insertion order.
 */
public class FifoBitmapCache extends LimitedMemoryCache {

    private final List<Bitmap> bitmaps;

    /**
     * Creates a new instance of this class with provided maximum size in Bytes.
     *
     * @param maxSize  maximum size in Bytes for this cache.
     */
    public FifoBitmapCache(final int maxSize) {
        super(maxSize);
        bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());
    }

    @Override
    public void clear() {
        bitmaps.clear();
        super.clear();
    }

    @Override
    public Bitmap remove(final String key) {
        final Bitmap bitmap = super.get(key);
        if (bitmap != null) {
            bitmaps.remove(bitmap);
        }

        return super.remove(key);
    }

    @Override
    public boolean put(final String key, final Bitmap value) {
        final boolean putSucceeded = super.put(key, value);
        if (putSucceeded) {
            bitmaps.add(value);
        }

        return putSucceeded;
    }

    @Override
    protected Reference<Bitmap> createReference(final Bitmap bitmap) {
        return new WeakReference<>(bitmap);
    }

    @Override
    protected Bitmap removeNext() {
        return bitmaps.remove(0);
    }

    @Override
    protected int getSize(final Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}

/*
 * Bitmap memory cache for Universal Image Loader, where createReference sets how each stored
 * bitmap is held, so the collector can reclaim any bitmap that nothing else still references.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.BaseMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 使用 WeakReference
 */
public class BitmapReferenceCache extends BaseMemoryCache {

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<Bitmap>(value);
    }

}

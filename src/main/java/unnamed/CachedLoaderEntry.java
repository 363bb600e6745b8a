/*
 * Wraps a pooled ad loader so that sorted collections order loaders by eCPM, highest first, while
 * equality and hashing follow the identity of the loader, not its contents.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * A loader in the pool: the dearest first; two entries are the same when they hold the same loader.
 */
final class CachedLoaderEntry implements Comparable<CachedLoaderEntry> {
    final AdLoader loader;

    private CachedLoaderEntry(AdLoader loader) {
        this.loader = loader;
    }

    static CachedLoaderEntry of(AdLoader loader) {
        return new CachedLoaderEntry(loader);
    }

    boolean isExpired() {
        return loader.isCacheExpired();
    }

    @Override
    public int compareTo(CachedLoaderEntry other) {
        if (loader == other.loader) {
            return 0;
        }
        // Arguments are swapped to sort in descending order: with this at 5.0 and other at 3.0,
        // Double.compare(3.0, 5.0) gives -1, so this comes first; equal eCPMs fall back to
        // identity hash codes.
        int byEcpm = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (byEcpm != 0) {
            return byEcpm;
        }
        return Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CachedLoaderEntry && ((CachedLoaderEntry) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(loader);
    }

    @Override
    public String toString() {
        return String.valueOf(loader);
    }
}

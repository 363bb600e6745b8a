package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * The loader pool's second key space: loaders kept under a prefixed (session) key.
 */
interface AdLoaderPool {
    void removeLoader(String positionId, AdLoader adLoader);

    void cacheLoader(String key, AdLoader loader);

    void clearPrefixedPool(String sessionId);

    void removePrefixedLoader(String sessionId, AdLoader adLoader);

    AdLoader takePrefixedLoader(String sessionId);

    AdLoader fetchPrefixedLoader(String sessionId);

    boolean hasPrefixedCache(String sessionId);
}

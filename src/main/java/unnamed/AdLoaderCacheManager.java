/*
 * Keeps one process-wide pool of ad loaders, grouped by string key, where each key maps to a
 * sorted concurrent set of cache entries. Callers reach it through the two interfaces it
 * implements. The prefixed methods put a decoded prefix in front of a session id, while the plain
 * methods use the position id as given, and both paths end in the same private helpers. Loaders
 * enter through addLoader, which wraps them with toCache and renumbers their impression order.
 * Reads go through takeLoader, which first purges expired and transfer-shown entries. Take-style
 * calls follow the read with removeFromPool, while get-style calls leave the entry pooled and add
 * to its quote count.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class AdLoaderCacheManager implements AdLoaderCache, AdLoaderPool {

    private static final String TAG = StringDecoder.decodeValue("");

    // 缓存的广告加载器，同一个key可能会有多个广告加载器
    private final Map<String, ConcurrentSkipListSet<CachedLoaderEntry>> cacheMap
            = new ConcurrentHashMap<>();

    /**
     * Type selector for cacheLoaderByType and findLoaderBySession that means the key is used
     * exactly as given.
     */
    public static final int TYPE_PLAIN = 0;

    /**
     * Type selector that means the key gets the prefix before use; only this exact value selects
     * the prefixed pool, and any other int falls back to the plain one.
     */
    public static final int TYPE_PREFIXED = 1;

    /**
     * Holder idiom: class initialisation creates INSTANCE lazily and thread-safely on the first
     * getInstance call.
     */
    private static final class SingletonHolder {
        private static final AdLoaderCacheManager INSTANCE = new AdLoaderCacheManager();
    }

    private AdLoaderCacheManager() {
    }

    public static AdLoaderCacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void clearLoader(String placementId) {
        clearPoolEntry(placementId);
    }

    /**
     * 是否有可用的广告加载器
     *
     * @param positionId 广告位id
     */
    @Override
    public boolean containsLoader(String positionId) {
        return hasAvailableLoader(positionId);
    }

    @Override
    public void removeLoader(String positionId, AdLoader adLoader) {
        removeFromPool(positionId, adLoader);
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {
        // Stores the loader under the prefixed key, whereas putLoader and saveLoader store it
        // under the key unchanged.
        addLoader(StringDecoder.decodeValue("") + key, loader);
    }

    /**
     * Example: type 1 goes to the prefixed pool through cacheLoader, while type 0, or any other
     * value such as 5, goes to putLoader under the plain key.
     */
    public void cacheLoaderByType(String key, int type, AdLoader loader) {
        if (type == TYPE_PREFIXED) {
            cacheLoader(key, loader);
        } else {
            putLoader(key, loader);
        }
    }

    @Override
    public void clearPrefixedPool(String sessionId) {
        clearPoolEntry(StringDecoder.decodeValue("") + sessionId);
    }

    @Override
    public void removePrefixedLoader(String sessionId, AdLoader adLoader) {
        String key = StringDecoder.decodeValue("") + sessionId;
        removeFromPool(key, adLoader);
    }

    @Override
    public AdLoader takePrefixedLoader(String sessionId) {
        // fromCustom true skips the quote count because the removal that follows takes the entry
        // out, so the same loader is not handed out twice; with an empty pool the loader is null
        // and the removal does nothing.
        AdLoader loader = takeLoader(StringDecoder.decodeValue("") + sessionId, true);
        removePrefixedLoader(sessionId, loader);
        return loader;
    }

    @Override
    public AdLoader fetchPrefixedLoader(String sessionId) {
        // Returns the head loader but leaves it in the pool and adds one to its cache quote count.
        return obtainLoader(StringDecoder.decodeValue("") + sessionId);
    }

    @Override
    public AdLoader removeLoader(String positionId) {
        // Same take-then-remove sequence as takePrefixedLoader, applied to the plain position key.
        AdLoader loader = takeLoader(positionId, true);
        removeFromPool(positionId, loader);
        return loader;
    }

    @Override
    public void saveLoader(String key, AdLoader loader) {
        putLoader(key, loader);
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        addLoader(key, loader);
    }

    @Override
    public boolean hasPrefixedCache(String sessionId) {
        return hasAvailableLoader(StringDecoder.decodeValue("") + sessionId);
    }

    @Override
    public AdLoader getLoader(String positionId) {
        return obtainLoader(positionId);
    }

    /**
     * A null key is ignored. The set is cleared in place and the key stays mapped, so later adds
     * reuse the same set, and takeLoader and hasAvailableLoader see it as empty.
     */
    private void clearPoolEntry(String key) {
        if (key == null) {
            return;
        }

        if (key.startsWith(StringDecoder.decodeValue(""))) {
            LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue(""));
        } else {
            LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue(""));
        }

        if (cacheMap.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoaderEntry> entries = cacheMap.get(key);
            if (entries != null) {
                entries.clear();
                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decodeValue(""))) {
                        LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + entries.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + entries.toString());
                    }
                }
            }
        }
    }

    private void addLoader(String key, AdLoader loader) {

        // A null loader, or one whose isSupportCache is false, is dropped without being stored.
        if (loader == null) {
            return;
        }

        if (!loader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decodeValue(""))) {
                    LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
                }
            }

            return;
        }

        // 获取入池时设置不同标志位
        AdWorker adWorker = loader.getTargetWorker();
        // The loader is flagged before it is wrapped, and setVADPosIdRequest takes priority over
        // setHighEcpmPoolCache when the worker has both modes set.
        if (adWorker != null) {
            if (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }

        // The proxy returned by toCache is what gets stored and later handed out, not the loader
        // that was passed in.
        AdLoader proxy = loader.toCache();
        // computeIfAbsent creates the set atomically, so concurrent first adds for one key share a
        // single set.
        ConcurrentSkipListSet<CachedLoaderEntry> cacheLoaderSet = cacheMap.computeIfAbsent(key, k -> new ConcurrentSkipListSet<>());

        CachedLoaderEntry entry = CachedLoaderEntry.of(proxy);
        cacheLoaderSet.add(entry);
        int initialOrder = 0;
        // 普通模式且已有成功的加载器时，顺序从1开始
        if (adWorker != null && adWorker.isNormalMode() && loader.getSucceedLoader() != null) {
            initialOrder = 1;
        }
        // Every entry is renumbered after each add, so the orders stay consecutive in the set's
        // sort order: with three entries, initialOrder 1 gives 1, 2, 3 and initialOrder 0 gives 0,
        // 1, 2.
        updateImpressionOrder(cacheLoaderSet, initialOrder);

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decodeValue(""))) {
                LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + proxy.getPositionId());
            } else {
                LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + proxy.getPositionId());
            }
        }

        cacheMap.put(key, cacheLoaderSet);
        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decodeValue(""))) {
                LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + cacheLoaderSet.toString());
            } else {
                LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + cacheLoaderSet.toString());
            }
        }
    }

    /**
     * 更新加入缓存的广告顺序索引
     *
     * @param entrySet     当前entry set
     * @param initialOrder 从initialOrder开始初始化
     */
    private void updateImpressionOrder(ConcurrentSkipListSet<CachedLoaderEntry> entrySet, int initialOrder) {
        if (entrySet == null) {
            return;
        }

        // Numbers follow the skip-list iteration order, which is the CachedLoaderEntry ordering,
        // and the counter rises by one per entry.
        for (CachedLoaderEntry cacheEntry : entrySet) {
            cacheEntry.loader.setImpressionOrder(initialOrder++);
        }
    }


    /**
     * 获取指定广告类型广告位对应的广告加载器
     *
     * @param key 广告位或自定义Key
     */
    private AdLoader obtainLoader(String key) {
        // Passes fromCustom false, so every read made through here counts as a cache quote.
        return takeLoader(key, false);
    }

    /**
     * 获取广告位对应的广告加载器
     *
     * @param key        广告位或自定义Key
     * @param fromCustom 为true时不增加缓存引用计数
     */
    private AdLoader takeLoader(String key, boolean fromCustom) {

        // The returned entry is not removed here; callers that consume the loader have to call
        // removeFromPool afterwards.
        if (!cacheMap.containsKey(key)) {
            return null;
        }

        ConcurrentSkipListSet<CachedLoaderEntry> entry = cacheMap.get(key);
        if (entry == null || entry.isEmpty()) {
            // 池子中没有广告
            return null;
        }

        // 移除所有无效数据
        removeInvalid(entry);
        // Purging can empty the set, so emptiness is checked again before the head is read.
        if (entry.isEmpty()) {
            return null;
        }

        Iterator<CachedLoaderEntry> it = entry.iterator();
        // The head of the skip-list set is the first entry in CachedLoaderEntry ordering, and it
        // is the one handed out.
        CachedLoaderEntry first = it.next();

        AdLoader loader = first.loader;
        if (first.isExpired()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decodeValue(""))) {
                    LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
                }
            }
            entry.remove(first);

            // The head is dropped and the lookup retried, and the recursion stops once a valid
            // head is found or the set is empty.
            return takeLoader(key, fromCustom);
        }

        if (loader.isHasTransferShow()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decodeValue(""))) {
                    LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
                }
            }
            // 移除已经被广告展示源转化过的展示类广告
            entry.remove(first);
            return takeLoader(key, fromCustom);
        }

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decodeValue(""))) {
                LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
            } else {
                LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
            }
        }

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decodeValue(""))) {
                LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + entry.toString());
            } else {
                LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + entry.toString());
            }
        }

        // Take paths pass fromCustom true and skip the count because they remove the entry right
        // after.
        if (!fromCustom) {
            loader.addCacheQuoteCount();
        }
        // Runs on every handout, whether or not it was counted.
        loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
        return loader;
    }

    /**
     * Checking availability also purges invalid entries, so this query changes the pool; a null or
     * unknown key yields false.
     */
    private boolean hasAvailableLoader(String key) {
        if (key == null) {
            return false;
        }

        if (cacheMap.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoaderEntry> entry = cacheMap.get(key);
            removeInvalid(entry);
            return entry != null && !entry.isEmpty();
        }

        return false;
    }

    /**
     * Removal matches on CachedLoaderEntry.of(loader), so it depends on that wrapper's equality,
     * and a null loader from an empty take makes this a no-op. The removal log is written even
     * outside debug mode.
     */
    private void removeFromPool(String key, AdLoader loader) {
        if (key == null || loader == null) {
            return;
        }

        if (cacheMap.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoaderEntry> entry = cacheMap.get(key);
            if (!entry.isEmpty()) {
                if (entry.remove(CachedLoaderEntry.of(loader))) {
                    if (key.startsWith(StringDecoder.decodeValue(""))) {
                        LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + loader.getPositionId());
                    }
                }

                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decodeValue(""))) {
                        LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + entry.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decodeValue("") + key + StringDecoder.decodeValue("") + entry.toString());
                    }
                }
            }
        }
    }

    /**
     * 删除池子中的无效数据（包括已过期的广告，和已经被展示过的展示类广告）
     *
     * @param entryList 广告列表
     */
    private void removeInvalid(ConcurrentSkipListSet<CachedLoaderEntry> entryList) {
        if (entryList == null) {
            return;
        }

        // ConcurrentSkipListSet iterators are weakly consistent, so removing entries during the
        // loop does not throw ConcurrentModificationException.
        for (Iterator<CachedLoaderEntry> iterator = entryList.iterator(); iterator.hasNext(); ) {
            CachedLoaderEntry entry = iterator.next();
            if (entry.isExpired()) {
                entryList.remove(entry);
            } else if (entry.loader.isHasTransferShow()) {
                entryList.remove(entry);
            }
        }
    }

    // 查找缓存池中对应session的广告加载器
    public AdLoader findLoaderBySession(String key, String sessionId, int type) {
        // Unlike takeLoader, this scan skips invalid entries without purging them and returns the
        // first valid loader whose session id equals sessionId. It neither counts a quote nor
        // removes the entry, and it returns null when there is no key or no match.
        if (sessionId == null) {
            return null;
        }

        // Example: type 1 looks up the prefixed key, while type 0 or any other value uses key
        // unchanged.
        String cacheKey = type == TYPE_PREFIXED
                ? StringDecoder.decodeValue("") + key
                : key;

        if (!cacheMap.containsKey(cacheKey)) {
            return null;
        }

        ConcurrentSkipListSet<CachedLoaderEntry> entryList = cacheMap.get(cacheKey);
        if (entryList == null) {
            return null;
        }

        AdLoader cachedLoader = null;

        for (CachedLoaderEntry entry : entryList) {
            if (entry.isExpired()) {
                continue;
            }

            AdLoader loader = entry.loader;
            if (loader == null || loader.isHasTransferShow()) {
                continue;
            }

            if (sessionId.equals(loader.getSessionId())) {
                cachedLoader = loader;
                break;
            }
        }

        return cachedLoader;
    }

    /**
     * Lists only keys without the prefix, each written as key, separator and set contents followed
     * by a blank line; dumpPrefixedCache lists the other keys.
     */
    public String dumpPlainCache() {
        StringBuffer builder = new StringBuffer(StringDecoder.decodeValue(""));
        for (String key : cacheMap.keySet()) {
            if (key.startsWith(StringDecoder.decodeValue(""))) {
                continue;
            }

            ConcurrentSkipListSet<CachedLoaderEntry> loaders = cacheMap.get(key);
            if (loaders == null) {
                continue;
            }

            builder.append(key)
                    .append(StringDecoder.decodeValue(""))
                    .append(loaders.toString())
                    .append("\n")
                    .append("\n");
        }
        return builder.toString();
    }

    public String dumpPrefixedCache() {
        StringBuffer builder = new StringBuffer(StringDecoder.decodeValue(""));
        for (String key : cacheMap.keySet()) {
            if (!key.startsWith(StringDecoder.decodeValue(""))) {
                continue;
            }

            ConcurrentSkipListSet<CachedLoaderEntry> loaders = cacheMap.get(key);
            if (loaders == null) {
                continue;
            }

            builder.append(key)
                    .append(StringDecoder.decodeValue(""))
                    .append(loaders.toString())
                    .append("\n")
                    .append("\n");
        }
        return builder.toString();
    }
}

package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 缓存广告loader
 */
interface AdLoaderCache {
    /**
     * 判断是否包含广告loader
     */
    boolean containsLoader(String ecpmLevel);

    /**
     * 存储loader
     */
    void saveLoader(String ecpmLevel, AdLoader adLoader);

    /**
     * 获取loader
     */
    AdLoader getLoader(String ecpmLevel);

    /**
     * 移除并返回loader
     */
    AdLoader removeLoader(String ecpmLevel);

    /**
     * 添加loader
     */
    void putLoader(String ecpmLevel, AdLoader adLoader);

    /**
     * 移除loader
     */
    void clearLoader(String ecpmLevel);
}

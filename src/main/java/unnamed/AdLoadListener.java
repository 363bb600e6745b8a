package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface AdLoadListener {
    /**
     * 广告信息加载成功
     *
     * @param adLoader 聚合对象
     */
    void onLoaded(AdLoader adLoader);

    /**
     * 加载失败
     */
    void onError();
}

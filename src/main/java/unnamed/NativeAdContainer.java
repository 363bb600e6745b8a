package unnamed;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

/**
 * 广告容器
 */
public interface NativeAdContainer {
    /**
     * 设置展示模式
     */
    void setDisplayMode(int displayMode);

    /**
     * 绑定广告素材
     */
    void bindMaterial(MaterialDto materialDto);

    /**
     * 拿到container
     */
    View getContainer();

    /**
     * 销毁方法
     */
    void destroy();
}

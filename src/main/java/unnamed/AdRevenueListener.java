package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * Hears each shown ad and may answer a value that the SDK sends on as the behaviour event of its type.
 */
public interface AdRevenueListener {
    int getType();

    void onReset(RevenueCallback callback);

    void onAdLoaded(AdLoader adLoader, RevenueCallback callback);
}

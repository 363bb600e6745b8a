package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.mobvistacore.MobvistaSource;
import com.obraren.sceneadsdk.umengcore.UmengAdLoaderGenerator;
import com.obraren.sceneadsdk.umengcore.UmengSource;
import com.xmbranch.app.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * The loaders of the networks that have no generator of their own: a position item's adPlatform names the
 * network, its adType the format. The types follow KuaishouAdLoaderFactory's: 1 information flow (shown in the
 * container), 2 full-screen video, 3 splash, 5 reward video, 6 draw video, 7 native feed, 9 interstitial;
 * a network's second loader of one format takes that type plus 10.
 */
public class AdLoaderFactory {
    public static final String CSJ = "CSJ";
    public static final String KUAISHOU = "KuaiShou";
    public static final String MEISHU = "Meishu";
    public static final String MOBVISTA = "Mobvista";
    public static final String IQIYI = "IQiYi";
    public static final String SIGMOB = "Sigmob";
    public static final String UMENG = "Umeng";
    /** The in-house ad source. */
    public static final String ZHIKE = "Zhike";

    private static final Map<String, Map<Integer, IAdComponentLoaderGenerator>> LOADERS = new HashMap<>();

    static {
        put(CSJ, 1, ExpressAdWorker::new);
        put(CSJ, 11, ToutiaoExpressBannerAd::new);
        put(CSJ, 2, FullScreenVideoLoader::new);
        put(CSJ, 12, FullScreenVideoAdWorker::new);
        put(CSJ, 5, RewardVideoAdWorker::new);
        put(CSJ, 6, DrawFeedAdWorker::new);
        put(CSJ, 7, ToutiaoFeedAdWorker::new);
        put(CSJ, 17, NativeAdWorker::new);
        put(CSJ, 9, FullScreenVideoAdSource::new);
        put(MEISHU, 1, BannerAdWrapper::new);
        put(MEISHU, 3, SplashAdapter::new);
        put(MEISHU, 5, RewardVideoAdSource::new);
        put(MOBVISTA, 1, MintegralBannerAd::new);
        put(MOBVISTA, 7, MintegralNativeFeedAd::new);
        put(MOBVISTA, 9, InterstitialAdSource::new);
        put(MOBVISTA, 19, InterstitialVideoAdSource::new);
        put(IQIYI, 1, QyBannerAdWorker::new);
        put(IQIYI, 5, QiyiRewardVideoAd::new);
        put(SIGMOB, 3, WindSplashAdWorker::new);
        put(SIGMOB, 9, WindInterstitialAdWorker::new);
        put(UMENG, 1, NativeBannerAdWorker::new);
        put(UMENG, 7, UmengFeedAdWorker::new);
        put(UMENG, 9, UnionInterstitialAd::new);
        put(ZHIKE, 1, SceneAdWorker::new);
        put(ZHIKE, 9, NativeInteractionAdWorker::new);
    }

    private static void put(String platform, int adType, IAdComponentLoaderGenerator generator) {
        LOADERS.computeIfAbsent(platform, p -> new HashMap<>()).put(adType, generator);
    }

    /** The loader of the item's network and format, or null when there is none. */
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        Map<Integer, IAdComponentLoaderGenerator> formats = positionConfigItem != null ? LOADERS.get(positionConfigItem.getAdPlatform()) : null;
        IAdComponentLoaderGenerator generator = formats != null ? formats.get(positionConfigItem.getAdType()) : null;
        return generator != null ? generator.createLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId) : null;
    }

    /** Makes every network usable by the positions that name it: its source with the generator of its loaders. */
    public static void registerNetworks() {
        for (String platform : new String[]{CSJ, MEISHU, IQIYI, SIGMOB, ZHIKE}) {
            SceneAdSdk.registerAdSource(platform, new AdSource(StringDecoder.decodeValue("")), AdLoaderFactory::create);
        }
        SceneAdSdk.registerAdSource(MOBVISTA, new MobvistaSource(StringDecoder.decodeValue(""), ""), AdLoaderFactory::create);
        SceneAdSdk.registerAdSource(KUAISHOU, new AdSource(StringDecoder.decodeValue("")), KuaishouAdLoaderFactory::createLoader);
        SceneAdSdk.registerAdSource(UMENG, new UmengSource(), new UmengAdLoaderGenerator());
    }
}

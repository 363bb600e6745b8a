/*
 * Looks up module-provided services through ARouter by route path behind a lazily created
 * singleton, and caches each one it finds. getInstance uses double-checked locking on the class
 * with a volatile field, so only one instance is built. Each typed getter passes a fixed route
 * path to getProvider, which serves from the cache or navigates and stores a non-null result.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.activity.MallProviderService;

import java.util.HashMap;

/**
 * 获取module暴露的Provider
 */
public class ProviderManager
{
    private volatile static ProviderManager instance = null;

    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public static ProviderManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ProviderManager.class)
            {
                if (instance == null)
                {
                    instance = new ProviderManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取商城的Provider
     */
    public MallProviderService getMallProvider()
    {
        return getProvider("/activity_manager/provider/mallProviderService");
    }

    /**
     * 按路由路径获取Provider，获取过的会被缓存
     */
    public <T extends IProvider> T getProvider(String routerPath)
    {
        // An empty or null path returns null without touching the cache.
        if (TextUtils.isEmpty(routerPath))
        {
            return null;
        }

        if (providerCache.containsKey(routerPath))
        {
            // Unchecked cast: if the provider stored under this path is not a T, the
            // ClassCastException surfaces where the caller assigns the result to a concrete type.
            return (T)providerCache.get(routerPath);
        }else{
            T provide = null;
            try {
                provide = (T)ARouter.getInstance().build(routerPath).navigation();
                // Null results are not cached, so a later call for the same path tries navigation
                // again.
                if (provide != null) {
                    providerCache.put(routerPath, provide);
                }
            } catch (Exception e) {
                // Any routing exception is printed and the method returns null.
                e.printStackTrace();
            }
            return provide;
        }
    }

    /**
     * 获取fake商城的Provider
     */
    public FakeMallProviderService getFakeMallProvider() {
        return getProvider("/fake_mall/provider/mallProviderService");
    }

    /**
     * 获取通过Provider方式提供的推送Provider
     */
    public PushProviderService getPushProvider() {
        return getProvider("/push/provider/PushProviderService");
    }
}

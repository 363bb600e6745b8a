/*
 * Resolves ARouter service providers by route path through one lazily created shared instance, and
 * caches each result per path. Each typed getter passes a path to findProvider. Two getters fall
 * back to ARouter's lookup by interface class. getOsService, getModuleProvider and getUserService
 * return an implementation whose methods do nothing when no provider is found, so those three
 * never return null. The static build method wraps ARouter's postcard creation for page routes.
 */
package com.obraren.tool.router;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.router.service.IStatisticsService;
import com.obraren.tool.router.service.IToolConfigService;
import com.xmbranch.app.StringDecoder;

import java.util.HashMap;

import unnamed.SdkInitProvider;
import unnamed.StatisticsProvider;
import unnamed.ModuleProvider;
import unnamed.ToolConfigServiceProvider;
import unnamed.ServiceTwoProvider;
import unnamed.ServiceSixProvider;
import unnamed.ServiceFiveProvider;
import unnamed.UserServiceProvider;
import unnamed.ServiceEightProvider;
import unnamed.InitConfig;

public class ProviderRouter {

    /**
     * Maps each route path to the provider ARouter returned for it, null included. A path that has
     * resolved once, even to null, is not navigated again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * first, unsynchronized check.
     */
    private static volatile ProviderRouter instance;

    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                // The outer check skips locking once the router exists. This inner check stops two
                // threads that both passed the outer check from each creating a router.
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }

    @Nullable
    public UserServiceProvider findUserService() {
        return findProvider(StringDecoder.decodeValue(""));
    }

    @Nullable
    public ServiceTwoProvider getServiceTwo() {
        return findProvider(StringDecoder.decodeValue(""));
    }

    @Nullable
    public SdkInitProvider getOsService() {
        SdkInitProvider temp = findProvider(StringDecoder.decodeValue(""));
        if (temp!=null){
            return temp;
        }
        // When no OS service is routed, this returns an implementation that does nothing and
        // reports itself as not initialized, so callers need no null check.
        return new SdkInitProvider() {
            @Override
            public void init(Context context) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void registerCallbacks(Application application) {

            }

            @Override
            public void initSdk(Application context, String appNameEn, String appKey, String sub, boolean isDebug, String uuid) {

            }

            @Override
            public void setDebugMode(boolean isDebug) {

            }
        };
    }

    @Nullable
    public ModuleProvider getModuleProvider() {
        ModuleProvider temp = findProvider(StringDecoder.decodeValue(""));
        if (temp!=null){
            return temp;
        }
        return new ModuleProvider() {

            @Override
            public void init(Context context) {
            }

            @Override
            public void release() {
            }

            @Override
            public void initialize(Context context, InitConfig env) {
            }
        };
    }

    public <T extends IProvider> T findProvider(String url) {
        // A null or empty path returns null before the cache or the router is touched.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (providerCache.containsKey(url)) {
            return (T) providerCache.get(url);
        }
        T result = null;
        // A failed navigation is only logged. The result stays null and is not cached, so the next
        // call for this path tries ARouter again.
        try {
            result = (T) ARouter.getInstance().build(url).navigation();
            providerCache.put(url, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** A page's postcard; an empty path finds no route, as an unknown one does, where ARouter.build throws. */
    public static Postcard build(String path) {
        return TextUtils.isEmpty(path) ? new Postcard() : ARouter.getInstance().build(path);
    }

    @Nullable
    public ToolConfigServiceProvider getToolConfigService() {
        ToolConfigServiceProvider temp = findProvider(StringDecoder.decodeValue(""));
        // If the path yields nothing, ARouter is asked for the IToolConfigService implementation
        // by type, and the result is cast to the provider type.
        return temp != null ? temp : (ToolConfigServiceProvider) ARouter.getInstance().navigation(IToolConfigService.class);
    }

    @Nullable
    public ServiceFiveProvider getServiceFive() {
        return findProvider(StringDecoder.decodeValue(""));
    }

    @Nullable
    public ServiceSixProvider getServiceSix() {
        return findProvider(StringDecoder.decodeValue(""));
    }

    @Nullable
    public StatisticsProvider getStatisticsService() {
        StatisticsProvider temp = findProvider(StringDecoder.decodeValue(""));
        return temp != null ? temp : (StatisticsProvider) ARouter.getInstance().navigation(IStatisticsService.class);
    }

    @Nullable
    public ServiceEightProvider getServiceEight() {
        return findProvider(StringDecoder.decodeValue(""));
    }

    /**
     * Unlike findUserService, this never returns null. Without a registered user service, it
     * returns one whose getId gives an empty string.
     */
    public UserServiceProvider getUserService() {
        UserServiceProvider temp = findUserService();
        if (temp != null) {
            return temp;
        }
        return new UserServiceProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public String getId() {
                return "";
            }
        };
    }

}

/*
 * Keeps the SDK's global state in static fields and routes work through them. init stores the
 * settings, registers the user and config services and starts the ad networks; createLoader then
 * finds a position's network by its adPlatform to build a loader. Launch JSON goes through an
 * ordered list of handlers until one accepts it. A shown ad passes first through lazily made
 * revenue listeners, whose answers become behaviour events, and then to the ad event listeners.
 * Request signing and page messages read the same static settings and listener lists.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AbstractUriHandler;
import unnamed.ActivityJumpHandler;
import unnamed.AdDownloadHandler;
import unnamed.AdPathJumpHandler;
import unnamed.AdRevenueListener;
import unnamed.AdRevenueTracker;
import unnamed.AdShowCounter;
import unnamed.EcpmReporter;
import unnamed.DefaultPluginTask;
import unnamed.DenyAllPolicy;
import unnamed.DialogLaunchHandler;
import unnamed.DisabledInitializer;
import unnamed.GameAdUriHandler;
import unnamed.NeverShowGate;
import unnamed.WxLoginManager;

/**
 * The ad SDK's entry: settings, the networks (each an {@link AdSource} with the generator of its loaders),
 * JSON launches (the handlers of unnamed, in turn), behaviour events, request signing and messages to the SDK's web pages.
 */
public final class SceneAdSdk {
    private static final String TAG = "SceneAdSdk";

    /** A page of the SDK that takes messages (type, JSON) from the app. */
    public interface WebPageMessageListener {
        void onMessage(String type, String json);
    }

    /** Hears each behaviour event (id, value). */
    public interface BehaviorListener {
        void onBehavior(int behaviorId, String value);
    }

    /** Hears each ad that fills and each that is shown (revenue, counts, statistics). */
    public interface AdEventListener {
        void onAdLoaded(AdLoader loader);

        void onAdShowed(AdLoader loader);

        void onAdClicked(AdLoader loader);
    }

    private static final class Network {
        final AdSource source;
        final IAdComponentLoaderGenerator generator;

        Network(AdSource source, IAdComponentLoaderGenerator generator) {
            this.source = source;
            this.generator = generator;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static Application application;
    /**
     * Starts as an empty instance so the getters below never meet a null params before init; init
     * with null keeps the current one.
     */
    private static SceneAdParams params = new SceneAdParams();
    private static String activityChannel;
    private static MdidInfo mdidInfo;
    /**
     * Keyed by the platform name a position config gives; a later registration of the same name
     * replaces the earlier one, and as a ConcurrentHashMap it takes no null key.
     */
    private static final Map<String, Network> NETWORKS = new ConcurrentHashMap<>();
    /**
     * Order matters: launch asks these in list order and stops at the first that accepts, so
     * handlers added later are asked only after all of these decline. Copy-on-write lists let
     * listeners be added or removed while another thread iterates a snapshot.
     */
    private static final List<AbstractUriHandler> LAUNCH_HANDLERS = new CopyOnWriteArrayList<>(Arrays.asList(
            new AdDownloadHandler(), new AdPathJumpHandler(), new GameAdUriHandler(), new ActivityJumpHandler(),
            new DialogLaunchHandler(), new DefaultPluginTask(), new DenyAllPolicy(), new NeverShowGate(),
            new DisabledInitializer(), new com.obraren.sceneadsdk.adcore.web.WebPageLaunchHandler()));
    private static final List<WebPageMessageListener> WEB_PAGES = new CopyOnWriteArrayList<>();
    private static final List<BehaviorListener> BEHAVIOR_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<AdEventListener> AD_EVENT_LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * Made on the first show by revenueListeners() and set back to null by init, so they are made
     * again after each init.
     */
    private static List<AdRevenueListener> revenueListeners;

    private SceneAdSdk() {
    }

    public static void init(Application app, SceneAdParams adParams) {
        application = app;
        revenueListeners = null;
        if (adParams != null) {
            params = adParams;
        }
        LogUtils.logi(TAG, "init " + params.getPrdid() + " channel " + params.getChannel());
        unnamed.AdLoaderFactory.registerNetworks();
        // The user service is registered before SdkConfigService, whose getCity looks it up
        // through ServiceLocator.
        WxLoginManager userService = new WxLoginManager(app);
        ServiceLocator.register(IUserService.class, userService);
        userService.loadUserLoginResult(null, null);
        unnamed.AdSourceConfigManager.initialize(app);
        SdkConfigService services = new SdkConfigService(app);
        ServiceLocator.register(ISdkConfigService.class, services);
        ServiceLocator.register(IModuleSceneAdService.class, services);
        // This subscription is what makes the service's show and click counts grow.
        addAdEventListener(services);
    }

    public static Application getApplication() {
        if (application == null) {
            // Without init, the current Application is fetched by reflection on ActivityThread; on
            // failure null is returned and the lookup is tried again on the next call.
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                LogUtils.loge(TAG, "no application: " + e);
            }
        }
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params.isDebug();
    }

    public static String getPrdid() {
        return params.getPrdid();
    }

    public static String getCurChannel() {
        return params.getChannel();
    }

    public static String getActivityChannel() {
        return activityChannel;
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    /** Makes a network usable by positions whose config names it as adPlatform. */
    public static void registerAdSource(String platform, AdSource source, IAdComponentLoaderGenerator generator) {
        NETWORKS.put(platform, new Network(source, generator));
    }

    /** The loader of one configured source, or null when its network or format is unknown. */
    public static AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                        AdWorkerParams adWorkerParams, String sessionId) {
        // A null adPlatform is checked here because the concurrent map would throw on a null key.
        Network network = item.getAdPlatform() != null ? NETWORKS.get(item.getAdPlatform()) : null;
        if (network == null) {
            return null;
        }
        return network.generator.createLoader(context, network.source, item, listener, adWorkerParams, sessionId);
    }

    public static void addLaunchHandler(AbstractUriHandler handler) {
        LAUNCH_HANDLERS.add(handler);
    }

    /** Hands a launch JSON to the handlers in turn until one takes it; true when one did. */
    public static boolean launch(Context context, String json) {
        // A handler that throws is logged and treated as declining, so the next one still gets the
        // JSON.
        for (AbstractUriHandler handler : LAUNCH_HANDLERS) {
            try {
                if (handler.handle(context, json)) {
                    return true;
                }
            } catch (Exception e) {
                LogUtils.loge(TAG, handler.getClass().getSimpleName() + " failed: " + e);
            }
        }
        LogUtils.logw(TAG, "no handler took " + json);
        return false;
    }

    public static void addBehaviorListener(BehaviorListener listener) {
        BEHAVIOR_LISTENERS.add(listener);
    }

    /**
     * Listeners are called synchronously on the caller's thread, in the order they were added.
     */
    public static void triggerBehavior(int behaviorId, String value) {
        LogUtils.logd(TAG, "behavior " + behaviorId + " = " + value);
        for (BehaviorListener listener : BEHAVIOR_LISTENERS) {
            listener.onBehavior(behaviorId, value);
        }
    }

    /** The body with its signature: SHA-256 of (prdid + body), in hex, after a '.' */
    public static String signRequestBody(String body) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Example: prdid "p1" and body "{}" hash the text "p1{}"; a null prdid hashes as
            // "null{}".
            byte[] hash = digest.digest((params.getPrdid() + body).getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : hash) {
                // Two lowercase hex digits per byte, negative bytes included, give a 64-character
                // signature after the dot.
                sign.append(String.format("%02x", b));
            }
            return body + "." + sign;
        } catch (Exception e) {
            // If hashing fails, the body goes out unsigned, with no dot.
            return body;
        }
    }

    public static void addWebPageMessageListener(WebPageMessageListener listener) {
        WEB_PAGES.add(listener);
    }

    public static void removeWebPageMessageListener(WebPageMessageListener listener) {
        WEB_PAGES.remove(listener);
    }

    /**
     * Each page registered by SceneWebActivity receives the message, in registration order.
     */
    public static void notifyWebPageMessage(String type, String json) {
        for (WebPageMessageListener page : WEB_PAGES) {
            page.onMessage(type, json);
        }
    }

    public static void addAdEventListener(AdEventListener listener) {
        AD_EVENT_LISTENERS.add(listener);
    }

    /**
     * Only the ad event listeners hear about a fill; revenue listeners are told only of shows.
     */
    static void onAdLoaded(AdLoader loader) {
        for (AdEventListener listener : AD_EVENT_LISTENERS) {
            listener.onAdLoaded(loader);
        }
    }

    /**
     * Synchronized so that concurrent first shows build the list once; each listener is made by
     * its no-argument constructor.
     */
    private static synchronized List<AdRevenueListener> revenueListeners() {
        if (revenueListeners == null) {
            revenueListeners = new ArrayList<>();
            for (Class<? extends AdRevenueListener> type : Arrays.asList(AdRevenueTracker.class, AdShowCounter.class, EcpmReporter.class)) {
                try {
                    revenueListeners.add(type.newInstance());
                } catch (Exception e) {
                    // a listener that cannot start is left out; the others still count
                    LogUtils.loge(TAG, type.getSimpleName() + " not started: " + e);
                }
            }
        }
        return revenueListeners;
    }

    /** An ad was shown: the revenue listeners count it and their answers go out as behaviour events. */
    static void onAdShowed(AdLoader loader) {
        for (AdRevenueListener revenue : revenueListeners()) {
            try {
                // The callback turns each value the listener reports into a behaviour event whose
                // id is that listener's type.
                revenue.onAdLoaded(loader, value -> triggerBehavior(revenue.getType(), value));
            } catch (Exception e) {
                LogUtils.loge(TAG, revenue.getClass().getSimpleName() + ": " + e);
            }
        }
        // Revenue listeners run before the ad event listeners, and a failure in one of them is
        // logged without stopping the rest.
        for (AdEventListener listener : AD_EVENT_LISTENERS) {
            listener.onAdShowed(loader);
        }
    }

    static void onAdClicked(AdLoader loader) {
        for (AdEventListener listener : AD_EVENT_LISTENERS) {
            listener.onAdClicked(loader);
        }
    }
}

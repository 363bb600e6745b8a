/*
 * Answers config queries from the services it is registered as: the application, the user's city
 * and the ad counts. The counts are atomic integers kept in memory since this instance was made.
 * They are raised by the show and click events SceneAdSdk delivers, so they start at zero in each
 * run.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's host and run as its services see them: the application, the user's city, and the ads shown and
 * clicked since the start (counted from the SDK's ad events).
 */
final class SdkConfigService implements ISdkConfigService, IModuleSceneAdService, SceneAdSdk.AdEventListener {

    private final Application application;
    private final AtomicInteger shows = new AtomicInteger();
    private final AtomicInteger clicks = new AtomicInteger();

    SdkConfigService(Application application) {
        this.application = application;
    }

    @Override
    public String getCity() {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult user = userService == null ? null : userService.getWxUserInfo();
        // Returns an empty string, never null, when no user service, no user info or no city is
        // present.
        return user == null || user.getCurrentCity() == null ? "" : user.getCurrentCity();
    }

    @Override
    public int getAdShowTimes(Context context) {
        // The context is not used; the count covers all positions.
        return shows.get();
    }

    @Override
    public int getAdClickTimes(Context context) {
        return clicks.get();
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public Context getApplicationContext() {
        return application;
    }

    @Override
    public void onAdLoaded(AdLoader loader) {
    }

    @Override
    public void onAdShowed(AdLoader loader) {
        shows.incrementAndGet();
    }

    @Override
    public void onAdClicked(AdLoader loader) {
        clicks.incrementAndGet();
    }
}

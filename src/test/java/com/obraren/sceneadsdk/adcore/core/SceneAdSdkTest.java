/*
 * Checks two SceneAdSdk paths under Robolectric: launch JSON offered to registered handlers, and
 * the behaviour events a shown ad sends. The second test sets up MMKV, the SDK, a user service and
 * a single-item position before loading and showing a worker, then compares the behaviour
 * listener's ids and values in order.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AbstractUriHandler;

@RunWith(RobolectricTestRunner.class)
public class SceneAdSdkTest {

    @Test
    public void launchJsonGoesThroughTheHandlersUntilOneTakesIt() {
        List<String> seen = new ArrayList<>();
        String json = "{\"launch\":\"page\",\"param\":{}}";
        // No handler is registered yet, so launch reports the JSON as unhandled.
        assertFalse(SceneAdSdk.launch(Robolectric.buildActivity(Activity.class).get(), json));
        SceneAdSdk.addLaunchHandler(new AbstractUriHandler() {
            @Override
            public boolean handle(Context context, String launchJson) {
                seen.add(launchJson);
                // Takes the JSON only when it matches exactly, returning true to end the search.
                return launchJson.equals(json);
            }
        });
        assertTrue(SceneAdSdk.launch(Robolectric.buildActivity(Activity.class).get(), json));
        // The handler saw the JSON once, unchanged.
        assertEquals(Arrays.asList(json), seen);
    }

    @Test
    public void shownVideoAdIsCountedAndItsRevenueSentAsBehaviour() {
        // MMKV must be initialized before anything opens a store.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SceneAdSdk.init(RuntimeEnvironment.getApplication(), new SceneAdParams());
        ServiceLocator.register(IUserService.class, new IUserService() {
            @Override
            public long getUserInfoCTime() {
                // Reports a creation time of now; getWxUserInfo gives null, so no WeChat user is
                // known.
                return System.currentTimeMillis();
            }

            @Override
            public WxUserLoginResult getWxUserInfo() {
                return null;
            }
        });
        List<String> behaviours = new ArrayList<>();
        SceneAdSdk.addBehaviorListener((id, value) -> behaviours.add(id + "=" + value));
        SceneAdSdk.registerAdSource("fills", new AdSource("fills"), AdWorkerTest.FillingLoader::new);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(4);
        // A single filler at 12.5 eCPM, so the revenue numbers below are fixed.
        config.setAdConfig(Arrays.asList(AdWorkerTest.item("fills", 1, 12.5)));
        AdConfigManager.getInstance().putPositionConfig("video", config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = new AdWorker(activity, new SceneAdRequest("video"));
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        // The behaviours are asserted with no looper idle after show, so this relies on
        // FillingLoader's callbacks running during show.
        worker.show(activity);

        // ARPU: 12.50 eCPM * 100 / 1000; then the show count; then the eCPM itself
        assertEquals(Arrays.asList("10029=1.250", "5=1", "7=12.50"), behaviours);
        // Clears the shared config so the video position does not reach other tests.
        AdConfigManager.getInstance().clear();
    }
}

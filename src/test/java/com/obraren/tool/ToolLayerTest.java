/*
 * Checks the tool layer in one Robolectric app: the ARouter providers, the start config read back
 * through ProviderRouter and the helpers, the activity lifecycle tracker, SIM operator parsing,
 * typed preference stores, and ModuleManager's start/stop gating. The tests read shared singletons
 * such as AppBootstrap's config, so expected values come from that config rather than from
 * literals. The lifecycle listener is removed in finally so that it does not outlive its test.
 */
package com.obraren.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.router.service.IEcpmService;
import com.obraren.tool.router.service.IPushService;
import com.obraren.tool.router.service.IStatisticsService;
import com.obraren.tool.router.service.IToolConfigService;
import com.obraren.tool.utils.ForegroundUtils;
import com.obraren.tool.utils.PreferenceUtils;
import com.obraren.tool.utils.PrefsUtils;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleTracker;
import unnamed.AppTagHelper;
import unnamed.ChannelReader;
import unnamed.SystemInfoUtils;
import unnamed.ModuleManager;
import unnamed.EcpmProviderService;
import unnamed.PushProviderService;
import unnamed.StatisticsServiceImpl;
import unnamed.ToolConfigProviderService;

@RunWith(RobolectricTestRunner.class)
public class ToolLayerTest {

    @Test
    public void routerHandsOutEachProviderByPathAndByInterface() {
        ARouter router = ARouter.getInstance();
        Object push = router.build("/push/provider/PushProviderService").navigation();
        assertTrue(push instanceof PushProviderService);
        // Lookup by path and by interface must return the same instance, not a new provider per
        // call.
        assertSame(push, router.navigation(IPushService.class));
        // ProviderManager hands out that same push provider.
        assertSame(push, unnamed.ProviderManager.getInstance().getPushProvider());
        Object config = router.build("/toolconfig/config").navigation();
        assertTrue(config instanceof ToolConfigProviderService);
        assertSame(config, router.navigation(IToolConfigService.class));
        Object ecpm = router.build("/toolecpm/ecpm").navigation();
        assertTrue(ecpm instanceof EcpmProviderService);
        assertSame(ecpm, router.navigation(IEcpmService.class));
        Object statistics = router.build("/toolstatistics/statistics").navigation();
        assertTrue(statistics instanceof StatisticsServiceImpl);
        assertSame(statistics, router.navigation(IStatisticsService.class));
    }

    @Test
    public void providerRouterServicesReadTheStartConfig() {
        ToolConfig config = AppBootstrap.getConfig();
        ProviderRouter router = ProviderRouter.getInstance();
        assertEquals(config.getProductId(), router.getToolConfigService().getPrdId());
        // Both the OS-service value and the statistics channel come from the config's channel.
        assertEquals(config.getChannel(), router.getToolConfigService().getOsService());
        assertEquals(config.getChannel(), router.getStatisticsService().getChannelCode());
        // The statistics service reports the running app's own package name.
        assertEquals(AppBootstrap.getApplication().getPackageName(), router.getStatisticsService().getPackageName());
        assertEquals("", router.getUserService().getId());
    }

    @Test
    public void builderCopiesTokenAndTestMode() {
        // Values given to the builder come back unchanged from the built config.
        ToolConfig config = ToolConfig.ConfigBuilder.newBuilder().withToken("t1").withTestMode(true).build();
        assertEquals("t1", config.getUserToken());
        assertTrue(config.isTestMode());
    }

    @Test
    public void lifecycleTrackerSeesBackgroundAndForeground() {
        List<String> events = new ArrayList<>();
        ActivityLifecycleTracker.ActivityListener listener = new ActivityLifecycleTracker.ActivityListener() {
            @Override
            public void onActivityCreated(Activity activity) {
                events.add("created");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                events.add("destroyed");
            }

            @Override
            public void onForeground(Activity activity) {
                events.add("foreground");
            }

            @Override
            public void onBackground(Activity activity) {
                events.add("background");
            }
        };
        ActivityLifecycleTracker.addListener(listener);
        try {
            // setup drives the activity from create through resume, so the app counts as being in
            // the foreground.
            ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
            assertTrue(ForegroundUtils.isForeground());
            // Pausing and stopping the only activity puts the app in the background.
            page.pause().stop();
            assertEquals(false, ForegroundUtils.isForeground());
            // Restarting the same activity gives one foreground event and no second created.
            page.restart().resume();
            page.pause().stop().destroy();
            // created appears once because the listener was added before setup; destroyed comes
            // after the final background.
            assertEquals("[created, background, foreground, background, destroyed]", events.toString());
        } finally {
            ActivityLifecycleTracker.removeListener(listener);
        }
    }

    @Test
    public void channelAndAppTagComeFromTheStartConfig() {
        ToolConfig config = AppBootstrap.getConfig();
        assertEquals(config.getChannel(), ChannelReader.getChannel(AppBootstrap.getApplication()));
        assertTrue(AppTagHelper.getAppTag(AppBootstrap.getApplication()).contains(config.getProductId()));
    }

    @Test
    public void simOperatorSplitsIntoCountryAndNetworkCodes() {
        android.telephony.TelephonyManager telephony = AppBootstrap.getApplication().getSystemService(android.telephony.TelephonyManager.class);
        // The first three digits are the country code and the rest the network code: 46001 gives
        // 460 and 1, with the leading zero dropped.
        org.robolectric.Shadows.shadowOf(telephony).setSimOperator("46001");
        assertEquals(460, SystemInfoUtils.getMcc(AppBootstrap.getApplication()));
        assertEquals(1, SystemInfoUtils.getMnc(AppBootstrap.getApplication()));
        // A three-digit network code: 310260 gives 310 and 260.
        org.robolectric.Shadows.shadowOf(telephony).setSimOperator("310260");
        assertEquals(310, SystemInfoUtils.getMcc(AppBootstrap.getApplication()));
        assertEquals(260, SystemInfoUtils.getMnc(AppBootstrap.getApplication()));
    }

    @Test
    public void storesKeepEachTypeApartUnderOneKey() {
        // One key holds an int and a boolean side by side in PrefsUtils, and PreferenceUtils keeps
        // its own int.
        PrefsUtils.putInt("", 2);
        PrefsUtils.putBoolean("", true);
        PreferenceUtils.putInt("", 5);
        assertEquals(2, PrefsUtils.getInt("", 0));
        assertTrue(PrefsUtils.getBoolean("", false));
        assertEquals(5, PreferenceUtils.getInt("", 0));
    }

    @Test
    public void moduleManagerTriggersOnlyWhileStarted() {
        List<String> fired = new ArrayList<>();
        // The callback records the name of each trigger, in order.
        ModuleManager modules = new ModuleManager(fired::add);
        modules.attach(AppBootstrap.getApplication());
        // Marks the app as in the foreground before start, as the triggers below expect.
        ForegroundUtils.setForeground(true);
        modules.start();
        AppBootstrap.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the broadcast delivery so that the network trigger happens before stop.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        modules.stop();
        // This broadcast is sent after stop and must fire nothing.
        AppBootstrap.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        modules.release();
        // core arrives before the first broadcast, and network comes from the one sent while
        // started.
        assertEquals("[core, network]", fired.toString());
    }
}

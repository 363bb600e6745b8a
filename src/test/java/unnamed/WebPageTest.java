/*
 * Opens SceneWebActivity the way the app does, through WebViewLauncher or SceneAdSdk.launch, and
 * checks the address loaded, the title bar and the JS bridge. openPage runs the launch, takes the
 * intent it started and builds the activity from that intent. JsBridgeHandler is also driven
 * directly against a DWebView to show that its calls reach the page only until destroy().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.web.SceneWebActivity;
import com.obraren.tool.network.WebPageDomain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import wendu.dsbridge.DWebView;

/** The SDK web page opened through SceneAdSdk.launch, and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity consumes the started intent, so each test can open only the one page
     * its launch started. Setup runs the activity through create, start and resume, so the web
     * view has loaded its address.
     */
    private ActivityController<SceneWebActivity> openPage(Runnable launch) {
        launch.run();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneWebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SceneWebActivity.class, started).setup();
    }

    @Test
    public void titledPageLoadsTheServerPageWithoutItsTitle() {
        SceneWebActivity page = openPage(() -> WebViewLauncher.openTitledWebPage(app, "withdraw?amount=5", true, "Withdraw")).get();
        // A relative path is resolved against the server domain by WebPageDomain.buildUrl.
        assertEquals(WebPageDomain.buildUrl("withdraw?amount=5"), shadowOf(page.getWebView()).getLastLoadedUrl());
        // The content root has a single child, so no title bar is shown even though a title was
        // given.
        assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
        // the page reaches the JS bridge's download tasks through window._dsbridge, and nothing it does not mark for pages
        DWebView.Bridge dsbridge = (DWebView.Bridge) shadowOf(page.getWebView()).getJavascriptInterface("_dsbridge");
        // An exposed method answers with code 0.
        assertTrue(dsbridge.call("sceneAd.handleBatchItems", "{\"data\":{\"\":[{\"\":\"https://h5.example/a.apk\"}]}}").startsWith("{\"code\":0"));
        // A method not marked for pages answers with code -1.
        assertTrue(dsbridge.call("sceneAd.destroy", "{}").startsWith("{\"code\":-1"));
    }

    @Test
    public void lotteryPageGetsItsProductId() {
        SceneWebActivity page = openPage(() -> WebViewLauncher.openTitledWebPage(app, WebUrls.lotteryUrl, true, "")).get();
        assertEquals("18503", Uri.parse(shadowOf(page.getWebView()).getLastLoadedUrl()).getQueryParameter("prdid"));
    }

    @Test
    public void pageWithTitleShowsItAndLoadsTheAddressAsGiven() {
        // An absolute address is loaded unchanged.
        SceneWebActivity page = openPage(() -> WebViewLauncher.openWebPage(app, "https://h5.example/rules", false, true, "Rules")).get();
        assertEquals("https://h5.example/rules", shadowOf(page.getWebView()).getLastLoadedUrl());
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // With a title, the title text is the root's first child.
        assertEquals("Rules", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void launchOfAnotherTypeIsNotTakenByThePage() {
        SceneAdSdk.launch(app, "{\"type\":\"other\",\"param\":{}}");
        // A launch of another type starts no activity, so nothing is waiting in the
        // started-activity queue.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bridgeCallsThePageUntilDestroyed() {
        DWebView webView = new DWebView(app);
        JsBridgeHandler bridge = new JsBridgeHandler(app, webView, () -> { });
        // The call runs on the main looper, so the looper is idled before the loaded URL is read;
        // the arguments become a quoted string and a number inside javascript:(...).
        bridge.invoke("task-1", 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:(\"task-1\",3)", shadowOf(webView).getLastLoadedUrl());

        bridge.destroy();
        // After destroy, this call loads nothing, so the last loaded URL still mentions task-1.
        bridge.invoke("task-2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("task-1"));
    }
}

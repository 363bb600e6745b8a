/*
 * Checks which addresses WebviewUriUtils.shouldInterceptUrl takes away from the web view and what
 * it does with them. Web addresses stay in the page. An app scheme opens its app when one is
 * installed and otherwise shows a toast. An intent: address with no matching app loads its https
 * fallback in the same view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.quavafen.stepaward.business.web.WebviewUriUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Addresses a web page opens that are not web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebviewUriUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh WebView.
     */
    private final WebView view = new WebView(app);

    @Test
    public void webAddressesStayInThePage() {
        // An https address is not intercepted; the web view loads it itself.
        assertFalse(WebviewUriUtils.shouldInterceptUrl(view, Uri.parse("https://h5.example/a")));
    }

    @Test
    public void appSchemeOpensItsAppWhenInstalled() {
        ComponentName wallet = new ComponentName("com.example.wallet", "com.example.wallet.Pay");
        // Registers an activity with a VIEW filter for the wallet scheme, so the package manager
        // can resolve the address below.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wallet);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("wallet");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wallet, filter);

        assertTrue(WebviewUriUtils.shouldInterceptUrl(view, Uri.parse("wallet://pay?id=1")));
        // The started intent carries the address unchanged as its data.
        assertEquals("wallet://pay?id=1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void missingPaymentAppIsPromptedAndIntentFallsBackToItsPage() throws Exception {
        assertTrue(WebviewUriUtils.shouldInterceptUrl(view, Uri.parse("weixin://dl/business")));
        // The toast appears only after the main looper runs, and no activity is started for the
        // missing app.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装微信app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        String url = "intent://scan/#Intent;scheme=zxing;package=com.example.scan;"
                + "S.browser_fallback_url=https%3A%2F%2Fh5.example%2Fscan;end";
        assertTrue(WebviewUriUtils.shouldInterceptUrl(view, Uri.parse(url)));
        // The scanner package is not installed, so the URL-encoded fallback is decoded and loaded
        // in this view.
        assertEquals("https://h5.example/scan", shadowOf(view).getLastLoadedUrl());

        String local = "intent://scan/#Intent;scheme=zxing;package=com.example.scan;"
                + "S.browser_fallback_url=file%3A%2F%2F%2Fsdcard%2Fscan.html;end";
        assertTrue(WebviewUriUtils.shouldInterceptUrl(view, Uri.parse(local)));
        // A file: fallback is still intercepted but not loaded, so the last loaded URL stays the
        // https one from before.
        assertEquals("https://h5.example/scan", shadowOf(view).getLastLoadedUrl());
    }
}

/*
 * Robolectric tests run small UI pieces and the account flow on real activities, then check what
 * each leaves behind: the medal dialog's drawable and dismissal, toast text and count, the
 * countdown's visibility, and the ticker's final text. The account tests register this instance on
 * the default EventBus so its two subscriber methods collect event codes in events. They answer
 * network calls from a ScreensServer built with canned replies, and pump the main looper through
 * await until AccountPage's overrides have recorded what the presenter pushed to the page.
 */
package com.quavafen.stepaward.screens;

import static com.quavafen.stepaward.screens.ScreensServer.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.AppServerRule.await;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.support.views.ticker.TickerView;
import com.obraren.sociallib.view.AccountView;
import com.obraren.tool.network.AccountManager;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.AccountEvent;
import com.quavafen.stepaward.business.event.LoginStatusRefreshEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AccountPresenter;
import unnamed.CountdownTextRenderer;
import unnamed.ExpandToast;
import unnamed.MedalDialog;
import unnamed.ToastHelper;
import unnamed.WeChatAccountManager;

/** The medal dialog, toasts, countdown and ticker; the account presenter and WeChat account. */
@RunWith(RobolectricTestRunner.class)
public class SmallUiTest {

    /**
     * Holds strings of the form "account N" or "login N" from the subscribers; they are checked
     * with contains, so order and duplicates do not matter.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus finds this only while the test has registered this instance; the second test
     * unregisters in finally so later tests stop receiving events.
     */
    @Subscribe
    public void onAccount(AccountEvent event) {
        events.add("account " + event.getWhat());
    }

    @Subscribe
    public void onLogin(LoginStatusRefreshEvent event) {
        events.add("login " + event.getWhat());
    }

    /** The account page as the presenter sees it. */
    public static class AccountPage extends AccountView {
        /**
         * Records each call the presenter makes, in call order; the second test waits on its size,
         * 2 after resume and 3 after logout.
         */
        final List<String> shown = new ArrayList<>();

        /**
         * Inflates the withdraw layout so the activity has real content; initView does nothing, so
         * no other setup happens.
         */
        protected int getContentViewId() {
            return R.layout.activity_withdraw_wechat;
        }

        protected void initView() {
        }

        /**
         * Records the medal number and drop count but not the name, so the expected "medal 1 drops
         * 0" does not depend on the name.
         */
        public void initMedalData(int madel, String madelName, int dropNumber) {
            shown.add("medal " + madel + " drops " + dropNumber);
        }

        public void updateUserInfo(UserInfo userInfo) {
            // Only the coin count is recorded; 800 comes from the first canned reply.
            shown.add("coin " + userInfo.getCoin());
        }
    }

    @Test
    public void medalToastsCountdownAndTicker() {
        // setup() takes the activity through create, start and resume so a dialog can be shown on
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MedalDialog.showMedalDialog(activity, 30);
        // Robolectric tracks the most recently shown dialog, which gives the test the instance
        // that showMedalDialog created.
        MedalDialog medal = (MedalDialog) ShadowDialog.getLatestDialog();
        // With 30 passed in, the test expects the img_pocket_step_medal2 resource on iv_medal;
        // getCreatedFromResId compares resource ids, not bitmaps.
        assertEquals(R.mipmap.img_pocket_step_medal2,
                shadowOf(((ImageView) medal.findViewById(R.id.iv_medal)).getDrawable()).getCreatedFromResId());
        medal.findViewById(R.id.tv_confirm_btn).performClick();
        assertTrue(!medal.isShowing());

        // The expected "Steps done" shows that showSimple joins its two strings with a space.
        ExpandToast.getInstance(activity).showSimple("Steps", "done");
        assertEquals("Steps done", ShadowToast.getTextOfLatestToast());
        // A show() with no arguments still counts as a toast, which brings the total to two.
        ExpandToast.getInstance(activity).show();
        assertEquals(2, ShadowToast.shownToastCount());
        // This toast only appears after the main looper runs, hence the idle before reading it.
        ToastHelper.showShortToast(activity, "hello");
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        TextView countdown = new TextView(activity);
        CountdownTextRenderer renderer = new CountdownTextRenderer(countdown);
        // A positive count makes the view visible and a negative one sets it to GONE; zero is not
        // checked here.
        renderer.render(3);
        assertEquals(android.view.View.VISIBLE, countdown.getVisibility());
        renderer.render(-1);
        assertEquals(android.view.View.GONE, countdown.getVisibility());

        // After two setText calls in a row and one second of looper time, the ticker must show the
        // last value, whatever animation runs in between.
        TickerView ticker = new TickerView(activity, null);
        ticker.setText("100");
        ticker.setText("250");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("250", ticker.getText().toString());
    }

    @Test
    public void accountPresenterLoadsClosesAndAsksToLogIn() throws Exception {
        // Registered before anything runs so no event from resume or logout is missed.
        EventBus.getDefault().register(this);
        // Three canned replies; the test later checks that exactly three requests were made.
        try (ScreensServer server = new ScreensServer(ok("{\"coin\":800,\"login\":true}"), ok("{}"), ok("{\"coin\":0}"))) {
            AccountPage page = Robolectric.buildActivity(AccountPage.class).setup().get();
            // Saving the WeChat info also sets the token that AccountManager returns, as the next
            // line checks.
            WeChatAccountManager.saveWechatInfo("wx-token", "Nick", "");
            assertEquals("wx-token", AccountManager.getToken());
            AccountPresenter presenter = new AccountPresenter(page, page);
            presenter.resume();
            // resume leads to two page calls, initMedalData and then updateUserInfo, in the order
            // the expected string shows.
            await(() -> page.shown.size() == 2);
            assertEquals("[medal 1 drops 0, coin 800]", page.shown.toString());
            presenter.logout();
            // Logout adds one more page call, clears the stored WeChat token and must post a
            // LoginStatusRefreshEvent whose what is 4.
            await(() -> page.shown.size() == 3);
            assertEquals("", WeChatAccountManager.getWechatToken());
            assertTrue(events.contains("login 4"));
            // A second logout must not produce a new request: the count stays at three.
            presenter.logout();
            assertEquals(3, server.requests.size());
            // The static logout clears the AccountManager token and must post an AccountEvent
            // whose what is 4.
            WeChatAccountManager.logout();
            assertEquals("", AccountManager.getToken());
            assertTrue(events.contains("account 4"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A presenter whose page is gone, released or not, neither keeps the page nor fails on the user info that comes after. */
    @Test
    public void accountPresenterOutlivesItsPage() throws Exception {
        // One reply only, used by the user info fetch; the logout issued later is the second
        // request.
        try (ScreensServer server = new ScreensServer(ok("{\"coin\":800,\"login\":true}"))) {
            ActivityController<AccountPage> controller = Robolectric.buildActivity(AccountPage.class).setup();
            AccountPresenter presenter = new AccountPresenter(controller.get(), controller.get());
            // A weak reference lets the test prove that nothing, the presenter included, keeps the
            // page alive once the activity is destroyed.
            WeakReference<AccountPage> page = new WeakReference<>(controller.get());
            controller.destroy();
            // Dropping the controller removes the test's own strong path to the activity; without
            // this, gc could not collect it.
            controller = null;
            System.gc();
            // If the presenter still held the page strongly, the page would survive gc and this
            // assertion would fail.
            assertNull(page.get());

            // The fetch must still work after release, with the page already gone.
            presenter.release();
            presenter.fetchUserInfo();
            // once the user info is in, closing the account goes to the server
            assertTrue(await(() -> {
                // Logout is issued only once the first request has been seen, so it follows the
                // user info fetch; it may run on several polls until the second request arrives
                // and ends the loop.
                if (server.requests.size() == 1) {
                    presenter.logout();
                }
                return server.requests.size() > 1;
            }));
        }
    }
}

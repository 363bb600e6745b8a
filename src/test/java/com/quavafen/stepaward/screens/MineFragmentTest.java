/*
 * Opens the Mine tab against a local server that replies with queued JSON. The tests check coins,
 * withdraw tiers, the failure marquee, the entrance list, the guided withdraw card, the coin-rise
 * dialog on a reload, tracked clicks and a failed load. The test subscribes to the event bus
 * before each test and records withdraw state and request events as strings, so asserts can look
 * for "state 2" or "request 0". A page load by the fragment alone takes two requests, so answers
 * are queued in pairs and the first test sees four requests for two loads.
 */
package com.quavafen.stepaward.screens;

import static com.quavafen.stepaward.screens.ScreensServer.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.AppServerRule.await;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.statistics.SensorsDataHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.view.CommonDialog;
import com.quavafen.stepaward.business.event.WithdrawRequestEvent;
import com.quavafen.stepaward.business.event.WithdrawStateEvent;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.mine.MineFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoinChangeDialog;
import unnamed.ComplaintDialog;

/** The Mine tab: user info and coins, withdraw tiers, guided withdraw, notices, coin rise, buttons on hidden routes, a failed load. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Page data whose only %d is the coin count. The two tiers cost 3000 and 500000 coins, so
     * 25000 coins cover the first but not the second.
     */
    private static final String MINE = "{\"coin\":%d,\"signCount\":3,\"withdrawFailureContent\":\"Withdraw failed: bank busy\","
            + "\"popUpTitle\":\"Complaints\",\"popUpContent\":\"Call us\",\"myViewConfigList\":[{\"title\":\"Lucky wheel\",\"jumpUrl\":\"{}\"}],"
            + "\"withdrawList\":[{\"money\":0.3,\"coin\":3000},{\"money\":50,\"coin\":500000}],"
            + "\"jbbWithdrawAb\":{\"money\":0.3,\"buttonText\":\"Go\",\"countDownSecs\":0,\"canWithdraw\":false}}";
    /**
     * Holds withdraw events as strings and starts empty for each test method.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onState(WithdrawStateEvent event) {
        events.add("state " + event.getState());
    }

    @Subscribe
    public void onRequest(WithdrawRequestEvent event) {
        events.add("request " + event.getWhat());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
        // Every test here gets ads that fill and play, set before any fragment exists.
        ScreenAds.setUp(true);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * commitNow runs the transaction at once, so the fragment's view exists when this returns.
     */
    private static MineFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The root may be the fragment's view or a single tier row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCoinsTiersAndGuideThenTheCoinRise() throws Exception {
        String first = ok(String.format(MINE, 25000));
        String second = ok(String.format(MINE, 30000));
        // The first load uses the first pair of answers (25000 coins), and the reload after
        // setUserVisibleHint uses the second pair (30000).
        try (ScreensServer server = new ScreensServer(first, first, second, second)) {
            MineFragment fragment = open();
            View root = fragment.getView();
            ViewGroup tiers = root.findViewById(R.id.ll_withdraw_content);
            // Tiers fill asynchronously, so the test waits until both rows exist and the coin
            // count shows.
            await(() -> tiers.getChildCount() == 2 && text(root, R.id.tv_coin).equals("25000"));
            await(() -> events.contains("state 2"));
            assertEquals("0.3", text(tiers.getChildAt(0), R.id.tv_withdraw_money));
            assertEquals(View.VISIBLE, root.findViewById(R.id.ll_withdraw_complaint).getVisibility());
            assertEquals("Withdraw failed: bank busy", text(root, R.id.tv_marquee));
            assertTrue(root.findViewById(R.id.tv_marquee).isSelected());
            assertEquals("Lucky wheel", ((TextView) ((ViewGroup) root.findViewById(R.id.activity_entrance_config)).getChildAt(0)).getText().toString());
            // canWithdraw is false in this data and state 2 was posted; the guide card still
            // shows, with its bar at 100.
            assertEquals(View.VISIBLE, root.findViewById(R.id.rl_guide_withdraw).getVisibility());
            assertEquals(100, ((ProgressBar) root.findViewById(R.id.progress_guide_withdraw)).getProgress());
            assertEquals(View.VISIBLE, root.findViewById(R.id.fl_jindou).getVisibility());

            // The second tier costs 500000 coins against 25000 held. Clicking it selects the row
            // and opens a CommonDialog, whose positive button posts a withdraw request with what 0
            // once the looper runs.
            tiers.getChildAt(1).performClick();
            assertTrue(tiers.getChildAt(1).isSelected());
            AlertDialog balance = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(balance instanceof CommonDialog);
            balance.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(events.contains("request 0"));

            // The complaint entry is visible with this data, and its click opens ComplaintDialog.
            root.findViewById(R.id.ll_withdraw_complaint).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof ComplaintDialog);

            // Becoming visible reloads the page and the coins rise from 25000 to 30000, which
            // brings up CoinChangeDialog. After three seconds of looper time the count reads 30000
            // and the dialog is no longer showing.
            fragment.setUserVisibleHint(true);
            await(() -> ShadowDialog.getLatestDialog() instanceof CoinChangeDialog);
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("30000", text(root, R.id.tv_coin));
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
            assertEquals(4, server.requests.size());
        }
    }

    @Test
    public void mainPageLoadsTheMineTabAtStartSoItsFirstVisitShowsNoRise() throws Exception {
        String mine = ok(String.format(MINE, 25000));
        try (ScreensServer server = new ScreensServer(mine, mine, mine, mine, mine, mine)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Building MainActivity alone makes three requests and fills the Mine tab's coins, so
            // the tab is already loaded before it is selected.
            await(() -> server.requests.size() == 3 && text(main.getWindow().getDecorView(), R.id.tv_coin).equals("25000"));
            // Selecting the tab loads again with two more requests at the same 25000 coins, and no
            // rise dialog appears.
            main.selectTab(MainActivity.TAB_MINE);
            await(() -> server.requests.size() == 5 && text(main.getWindow().getDecorView(), R.id.tv_coin).equals("25000"));
            assertFalse(ShadowDialog.getLatestDialog() instanceof CoinChangeDialog);
        }
    }

    @Test
    public void mainPageOpenedOnTheMineTabShowsNoRiseOnItsFirstLoad() throws Exception {
        String mine = ok(String.format(MINE, 25000));
        try (ScreensServer server = new ScreensServer(mine, mine, mine, mine)) {
            // The tabId extra opens the Mine tab directly, and its first load must not show
            // CoinChangeDialog either.
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent().putExtra("tabId", MainActivity.TAB_MINE)).setup().get();
            await(() -> text(main.getWindow().getDecorView(), R.id.tv_coin).equals("25000"));
            assertFalse(ShadowDialog.getLatestDialog() instanceof CoinChangeDialog);
        }
    }

    @Test
    public void buttonsOnHiddenRoutesOpenNothingButAreTracked() throws Exception {
        // With canWithdraw true, the fragment posts state 1 instead of 2.
        String mine = ok(String.format(MINE, 25000).replace("\"canWithdraw\":false", "\"canWithdraw\":true"));
        try (ScreensServer server = new ScreensServer(mine, mine)) {
            // Turns on the analytics SDK so the clicks below land in its list of tracked events.
            SensorsDataHelper.initSdk(RuntimeEnvironment.getApplication(), true, false);
            View root = open().getView();
            await(() -> events.contains("state 1"));
            int before = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
            // Clicking these four buttons adds three tracked events, the second of them an
            // app_click, and starts no activity.
            for (int id : new int[]{R.id.iv_setting, R.id.tv_withdraw_detail, R.id.iv_withdraw_problem, R.id.ll_guide_withdraw_btn}) {
                root.findViewById(id).performClick();
            }
            ShadowLooper.idleMainLooper();
            List<JSONObject> tracked = SensorsDataAPI.sharedInstance().getTrackedEvents();
            assertEquals(before + 3, tracked.size());
            assertEquals("app_click", tracked.get(before + 1).getString("event"));
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        }
    }

    @Test
    public void failedLoadTellsTheUser() throws Exception {
        // Two error answers for the page's two requests: failures show toasts, and the page is
        // left with no tiers and a coin count of 0.
        try (ScreensServer server = new ScreensServer("{\"code\":500,\"msg\":\"server down\"}", "{\"code\":500,\"msg\":\"server down\"}")) {
            MineFragment fragment = open();
            await(() -> server.requests.size() == 2 && ShadowToast.shownToastCount() >= 2);
            assertEquals(0, ((ViewGroup) fragment.getView().findViewById(R.id.ll_withdraw_content)).getChildCount());
            assertEquals("0", text(fragment.getView(), R.id.tv_coin));
        }
    }
}

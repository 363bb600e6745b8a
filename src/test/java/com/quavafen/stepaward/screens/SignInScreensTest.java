/*
 * Drives the sign-in red packet screen, the withdraw red packet screen, the WeChat login withdraw
 * screen and LoginPresenter against the local server. Ads set up by ScreenAds decide whether a
 * video plays, and the queued answers decide what each request returns. The tests check request
 * paths and bodies, dialogs, toasts and whether the activity finishes.
 */
package com.quavafen.stepaward.screens;

import static com.quavafen.stepaward.screens.ScreensServer.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.AppServerRule.await;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.obraren.tool.network.AccountManager;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.sign.LoginWithDrawDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.SignInHighLevelActivity;
import com.quavafen.stepaward.module.dialog.sign.WithDrawProcessDialog;
import com.quavafen.stepaward.module.dialog.sign.WithDrawRedPacketDialog;
import com.quavafen.stepaward.module.login.LoginPresenter;
import com.quavafen.stepaward.module.login.SelectDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginCallback;

/** Sign-in red packet, WeChat login withdraw, withdraw red packet then the in-progress dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {

    @Test
    public void signInRedPacketRewardOpensResultAfterTheVideo() throws Exception {
        ScreenAds.setUp(true);
        // The first answer serves the sign info loaded at start; the second serves the reward
        // claimed after the video.
        try (ScreensServer server = new ScreensServer(ok("{\"coin\":900}"),
                ok("{\"coin\":12000,\"signInAwardCoin\":300,\"withdrawLimit\":0.3}"))) {
            SignInHighLevelActivity activity = Robolectric.buildActivity(SignInHighLevelActivity.class).setup().get();
            await(() -> server.requests.size() == 1);
            // The screen asks for sign info as soon as it is created, before any click.
            assertTrue(server.requests.get(0).startsWith("/tool-step-service/api/signInfo"));
            // The click plays a video, after which the reward request goes out with type 1 and the
            // result dialog opens, hiding the page's content.
            activity.findViewById(R.id.tv_red_packet).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals(View.GONE, activity.findViewById(R.id.fl_content).getVisibility());
            assertTrue(server.requests.get(1).contains("\"type\":1"));
            Dialog result = ShadowDialog.getLatestDialog();
            // The dialog shows signInAwardCoin, 300, and with withdrawLimit set in the answer the
            // limit line is visible.
            assertEquals("300", ((TextView) result.findViewById(R.id.reward_tv)).getText().toString());
            assertEquals("≈1.20元", ((TextView) result.findViewById(R.id.tv_exchange)).getText().toString());
            assertEquals(View.VISIBLE, result.findViewById(R.id.tv_withdraw_limit).getVisibility());
            // Continue finishes the whole page.
            result.findViewById(R.id.continue_btn).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void signInRedPacketFailsWithToastOrWithoutVideo() throws Exception {
        // With no fill, the click shows the red packet tip toast and the page stays open.
        ScreenAds.setUp(false);
        try (ScreensServer server = new ScreensServer(ok("{}"))) {
            SignInHighLevelActivity activity = Robolectric.buildActivity(SignInHighLevelActivity.class).setup().get();
            activity.findViewById(R.id.tv_red_packet).performClick();
            assertEquals(activity.getString(R.string.red_packet_tip), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
        ScreenAds.setUp(true);
        // The video plays but the reward request gets a 500 error. The page finishes, shows the
        // server's message as a toast and opens no dialog.
        try (ScreensServer server = new ScreensServer(ok("{}"), "{\"code\":500,\"msg\":\"busy\"}")) {
            SignInHighLevelActivity activity = Robolectric.buildActivity(SignInHighLevelActivity.class).setup().get();
            await(() -> server.requests.size() == 1);
            activity.findViewById(R.id.tv_red_packet).performClick();
            await(activity::isFinishing);
            assertEquals("busy", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void withdrawRedPacketSendsSignedRequestThenShowsProgress() throws Exception {
        ScreenAds.setUp(true);
        // The first answer is the value for getTimeStamp; the second answers the withdraw itself.
        try (ScreensServer server = new ScreensServer(ok("1700000000000"), ok("{}"))) {
            WithDrawRedPacketDialog activity = Robolectric.buildActivity(WithDrawRedPacketDialog.class).setup().get();
            activity.findViewById(R.id.tv_red_packet).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null);
            // The timestamp is fetched before the withdraw request, making two requests in all.
            assertTrue(server.requests.get(0).startsWith("/tool-appbase-service/api/common/getTimeStamp"));
            assertEquals(2, server.requests.size());
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof WithDrawProcessDialog);
            // Showing the progress dialog sets this flag in the app's preferences file.
            assertTrue(activity.getSharedPreferences("stepaward_sp", 0).getBoolean(WithDrawProcessDialog.WITHDRAW_PROCESS_FLAG_KEY, false));
            // Confirm closes the dialog and also finishes the page.
            progress.findViewById(R.id.tv_confirm).performClick();
            assertFalse(progress.isShowing());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void wechatLoginNeedsWechatAndKeepsTheToken() throws Exception {
        LoginWithDrawDialogActivity activity = Robolectric.buildActivity(LoginWithDrawDialogActivity.class).setup().get();
        // With no WeChat package installed, the click stops at a toast.
        activity.findViewById(R.id.tv_red_packet).performClick();
        assertEquals(activity.getString(R.string.toast_platform_not_install), ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Once a package under WeChat's name is installed, the click goes on to the login request.
        // The 401 answer refuses it with a toast, and the page stays open.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        try (ScreensServer server = new ScreensServer("{\"code\":401,\"msg\":\"denied\"}")) {
            int toasts = ShadowToast.shownToastCount();
            activity.findViewById(R.id.tv_red_packet).performClick();
            await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(1, server.requests.size());
            assertFalse(activity.isFinishing());
        }

        List<String> results = new ArrayList<>();
        LoginCallback callback = new LoginCallback() {
            public void loginSuccess() {
                results.add("success");
            }

            public void loginFail(String errorMsg) {
                results.add("fail");
            }

            public void exitManyUser(SelectDeviceBean bean) {
                results.add("devices " + bean.getDeviceList().size());
            }
        };
        // Three logins, one per answer: a token gives loginSuccess, a two-entry device list gives
        // exitManyUser with size 2, and an empty object gives loginFail.
        try (ScreensServer server = new ScreensServer(ok("{\"accessToken\":\"tok-1\"}"),
                ok("{\"deviceList\":[\"a\",\"b\"]}"), ok("{}"))) {
            LoginPresenter presenter = new LoginPresenter(RuntimeEnvironment.getApplication(), callback);
            // Each call waits for its callback before the next starts, so the answers are consumed
            // in order.
            for (int i = 0; i < 3; i++) {
                int done = i + 1;
                presenter.loginWithWeChat("union", "open", "", "nick", "1");
                await(() -> results.size() == done);
            }
            assertTrue(server.requests.get(0).contains("\"unionId\":\"union\""));
        }
        assertEquals("[success, devices 2, fail]", results.toString());
        // The token from the first login is kept through the later failed logins.
        assertEquals("tok-1", AccountManager.getToken());
        AccountManager.setToken("");
        RuntimeEnvironment.getApplication().onCreate(); // the next start keeps the user logged in
        assertEquals("tok-1", AccountManager.getToken());
    }
}

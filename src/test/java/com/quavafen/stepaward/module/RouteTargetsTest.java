/*
 * Checks that ARouter paths lead to the right activities and that extras put on a route reach the
 * page's fields and views. open builds a postcard, types each name/value pair by its Java class,
 * and lets LogisticsCenter fill in the destination. It then starts that class itself through
 * Robolectric with the postcard's extras. One test lets ARouter navigate for real and collects the
 * started intent with AppStartTest's polling helper. The other walks the main page, the about and
 * settings pages, and many reward, sign-in and withdraw dialogs.
 */
package com.quavafen.stepaward.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.AppStartTest;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.autoOpenAd.AutoOpenAdDialogActivity;
import com.quavafen.stepaward.module.dialog.guide.show.GuideShowRewardDialogActivity;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialog;
import com.quavafen.stepaward.module.dialog.newUser.WheelTipDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.dialog.stepReward.ShowStepRewardDialogActivity;
import com.quavafen.stepaward.module.dialog.withdraw.WithDrawGuideDialogAct;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

@RunWith(RobolectricTestRunner.class)
public class RouteTargetsTest {
    /**
     * The page a path leads to, opened with the intent ARouter makes for it: the route table's class
     * and the extras put on the postcard (ARouter's own start goes through the support library's
     * ActivityCompat, which the build does not carry).
     */
    private static Activity open(String path, Object... extras) {
        Postcard card = ARouter.getInstance().build(path);
        // Extras come as alternating name and value; an odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            String name = (String) extras[i];
            Object value = extras[i + 1];
            // Integer, Long and Boolean values become typed extras; any other value is cast to
            // String, so a Double, for example, would throw ClassCastException.
            if (value instanceof Integer) card.withInt(name, (Integer) value);
            else if (value instanceof Long) card.withLong(name, (Long) value);
            else if (value instanceof Boolean) card.withBoolean(name, (Boolean) value);
            else card.withString(name, (String) value);
        }
        // Fills the destination class from the route table, which open needs because it starts the
        // page itself.
        LogisticsCenter.completion(card);
        // The destination is typed Class<?>, and the cast is unchecked, so a route to a class that
        // is not an activity would only fail when Robolectric tries to build it.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> page = (Class<? extends Activity>) card.getDestination();
        // putExtras copies the postcard's bundle, which is how the typed values set above reach
        // the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtras(card.getExtras());
        // setup runs the page through create to resume, so its views are filled by the time it is
        // returned.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void routerStartsThePageItFinds() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This is a real ARouter start; its intent reaches the started-activity queue by way of
        // the main thread, so the helper polls for it.
        ARouter.getInstance().build("/main/SignPage").withString("entry", "mine").navigation(host);
        Intent started = AppStartTest.nextStartedActivity();
        assertEquals(SignActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("mine", started.getStringExtra("entry"));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // layout has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachMainPathOpensItsPageWithItsExtras() {
        // tabId 1 must select MainActivity.TAB_DRINK; subTabId is passed but not checked here.
        assertEquals(MainActivity.TAB_DRINK, ((MainActivity) open("/main/MainPage", "tabId", 1, "subTabId", 2)).getCurrentTab());
        assertTrue(text(open("/main/AboutusPage"), R.id.tv_version).contains("3.2.8"));
        assertTrue(text(open("/main/SettingPage"), R.id.tv_clear_cache).startsWith("清除缓存"));
        assertEquals("mine", ((SignActivity) open("/main/SignPage", "entry", "mine")).entry);

        // config is a JSON string, so coin 30 shows as "+30金币", and isMergeCoin true makes the
        // merge tip visible.
        Activity coin = open("/main/Dialog/CoinAwardDialog", "config", "{\"coin\":30}", "isMergeCoin", true);
        assertEquals("+30金币", text(coin, R.id.tv_coin));
        assertEquals(View.VISIBLE, coin.findViewById(R.id.tv_merge_tip).getVisibility());
        // Text that is not JSON falls back to 0 coins instead of failing, and false hides the tip
        // with GONE.
        coin = open("/main/Dialog/CoinAwardDialog", "config", "no json", "isMergeCoin", false);
        assertEquals("+0金币", text(coin, R.id.tv_coin));
        assertEquals(View.GONE, coin.findViewById(R.id.tv_merge_tip).getVisibility());
        assertEquals("+5金币", text(open("/main/Dialog/SignAwardDialog", "config", "{\"coin\":5}"), R.id.tv_coin));
        assertEquals("pos", ((AutoOpenAdDialogActivity) open("/main/Dialog/AutoOpenAdDialog", "config", "pos")).config);
        // 3000L goes in through withLong and must arrive in a long field; an Integer would have
        // been put as an int extra.
        assertEquals(3000L, ((com.quavafen.stepaward.module.dialog.countdown.ShowCountdownDialogActivity)
                open("/main/Dialog/ShowCountdownDialogActivity", "countdownTime", 3000L)).countdownTime);
        // code 1 and type 2 are put as ints and coinId as a string; only coinId and type are
        // checked.
        ShowStepRewardDialogActivity step = (ShowStepRewardDialogActivity) open("/main/Dialog/ShowStepRewardDialogActivity",
                "coinId", "c1", "code", 1, "type", 2, "config", "{\"step\":2000,\"coin\":30}");
        assertEquals("c1", step.coinId);
        assertEquals(2, step.type);

        // reward is the string "0.3" placed inside the sentence, while coin is an int shown as
        // "+50金币".
        Activity tip = open("/main/Dialog/GuideTipRewardDialog", "reward", "0.3", "coin", 50);
        assertEquals("恭喜获得0.3元", text(tip, R.id.tv_reward));
        assertEquals("+50金币", text(tip, R.id.tv_coin));
        assertEquals("0.3", ((GuideShowRewardDialogActivity) open("/main/Dialog/GuideShowRewardDialog", "reward", "0.3")).reward);
        GuideRewardStartDialog start = (GuideRewardStartDialog) open("/main/Dialog/GuideRewardStartDialog", "reward", "0.3", "isKuaishouMedia", true);
        assertEquals("0.3", start.reward);
        assertTrue(start.isKuaishouMedia);
        assertEquals("home", ((WheelTipDialogActivity) open("/main/Dialog/WheelTipDialogActivity", "saPageEnter", "home")).saPageEnter);
        // Only checks that this page builds when no extras are given.
        assertNotNull(open("/main/Dialog/NewUserVideoRewardDialog"));

        assertEquals("+88金币", text(open("/main/Dialog/PandaSignInResultDialog", "rewardCoin", 88), R.id.tv_coin));
        assertEquals("mine", ((SignInDialogActivity) open("/main/Dialog/SignInDialog", "enter", "mine")).enter);
        // multiple 2 shows as "2倍奖励" next to the coin amount of 10.
        Activity result = open("/main/Dialog/SignInResultDialog", "rewardCoin", 10, "multiple", 2, "jumpType", 0, "enter", "mine", "jumpUrl", "");
        assertEquals("+10金币", text(result, R.id.tv_coin));
        assertEquals("2倍奖励", text(result, R.id.tv_multiple));

        // Here coinId is an int, unlike the string coinId of the step reward page.
        Activity video = open("/main/Dialog/VideoDialogPage", "coinType", 1, "coinId", 2, "rewardCoin", 20,
                "windowName", "步数奖励", "hasShowCloseAd", true, "coinCode", 3);
        assertEquals("步数奖励", text(video, R.id.tv_title));
        assertEquals("+20金币", text(video, R.id.tv_coin));

        assertNotNull(open("/main/Dialog/MineWithdrawDialogActivity").findViewById(R.id.tv_confirm));
        // The path with the B suffix must open WithDrawGuideDialogAct, a different page from the
        // path without it.
        Activity guide = open("/main/Dialog/MineWithdrawDialogActivityB");
        assertTrue(guide instanceof WithDrawGuideDialogAct);
        // The confirm click must not throw; nothing after it is checked.
        guide.findViewById(R.id.tv_confirm).performClick();
    }
}

package com.quavafen.stepaward.module;

import static org.junit.Assert.assertEquals;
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

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.aboutus.AboutusActivity;
import com.quavafen.stepaward.module.dialog.autoOpenAd.AutoOpenAdDialogActivity;
import com.quavafen.stepaward.module.dialog.coinAward.CoinAwardDialogActivity;
import com.quavafen.stepaward.module.dialog.guide.show.GuideShowRewardDialogActivity;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialog;
import com.quavafen.stepaward.module.dialog.guide.tip.GuideRewardTipDialog;
import com.quavafen.stepaward.module.dialog.newUser.WheelTipDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.PandaSignInResultDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.SignInResultDialogActivity;
import com.quavafen.stepaward.module.dialog.signAward.SignAwardDialogActivity;
import com.quavafen.stepaward.module.dialog.videoReward.VideoDialogRewardActivity;
import com.quavafen.stepaward.module.dialog.withdraw.MineWithdrawDialogActivity;
import com.quavafen.stepaward.module.dialog.withdraw.WithDrawGuideDialogAct;
import com.quavafen.stepaward.module.setting.SettingActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

@RunWith(RobolectricTestRunner.class)
public class RouteTargetsTest {
    /** Opens a page with extras given as name, value pairs, the way the route table types them. */
    private static Activity open(Class<? extends Activity> page, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        for (int i = 0; i < extras.length; i += 2) {
            String name = (String) extras[i];
            Object value = extras[i + 1];
            if (value instanceof Integer) intent.putExtra(name, (int) (Integer) value);
            else if (value instanceof Long) intent.putExtra(name, (long) (Long) value);
            else if (value instanceof Boolean) intent.putExtra(name, (boolean) (Boolean) value);
            else intent.putExtra(name, (String) value);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRouteTargetOpensWithItsExtras() {
        assertTrue(text(open(AboutusActivity.class), R.id.tv_version).contains("3.2.8"));
        assertTrue(text(open(SettingActivity.class), R.id.tv_clear_cache).startsWith("清除缓存"));
        assertEquals("mine", ((SignActivity) open(SignActivity.class, "entry", "mine")).entry);

        Activity coin = open(CoinAwardDialogActivity.class, "config", "{\"coin\":30}", "isMergeCoin", true);
        assertEquals("+30金币", text(coin, R.id.tv_coin));
        assertEquals(View.VISIBLE, coin.findViewById(R.id.tv_merge_tip).getVisibility());
        coin = open(CoinAwardDialogActivity.class, "config", "no json", "isMergeCoin", false);
        assertEquals("+0金币", text(coin, R.id.tv_coin));
        assertEquals(View.GONE, coin.findViewById(R.id.tv_merge_tip).getVisibility());

        Activity tip = open(GuideRewardTipDialog.class, "reward", "0.3", "coin", 50);
        assertEquals("恭喜获得0.3元", text(tip, R.id.tv_reward));
        assertEquals("+50金币", text(tip, R.id.tv_coin));
        assertEquals("0.3", ((GuideShowRewardDialogActivity) open(GuideShowRewardDialogActivity.class, "reward", "0.3")).reward);
        GuideRewardStartDialog start = (GuideRewardStartDialog) open(GuideRewardStartDialog.class, "reward", "0.3", "isKuaishouMedia", true);
        assertEquals("0.3", start.reward);
        assertTrue(start.isKuaishouMedia);
        assertEquals("home", ((WheelTipDialogActivity) open(WheelTipDialogActivity.class, "saPageEnter", "home")).saPageEnter);

        assertEquals("+88金币", text(open(PandaSignInResultDialogActivity.class, "rewardCoin", 88), R.id.tv_coin));
        assertEquals("mine", ((SignInDialogActivity) open(SignInDialogActivity.class, "enter", "mine")).enter);
        Activity result = open(SignInResultDialogActivity.class, "rewardCoin", 10, "multiple", 2, "jumpType", 0, "enter", "mine", "jumpUrl", "");
        assertEquals("+10金币", text(result, R.id.tv_coin));
        assertEquals("2倍奖励", text(result, R.id.tv_multiple));
        assertEquals("+5金币", text(open(SignAwardDialogActivity.class, "config", "{\"coin\":5}"), R.id.tv_coin));

        Activity video = open(VideoDialogRewardActivity.class, "coinType", 1, "coinId", 2, "rewardCoin", 20,
                "windowName", "步数奖励", "hasShowCloseAd", true, "coinCode", 3);
        assertEquals("步数奖励", text(video, R.id.tv_title));
        assertEquals("+20金币", text(video, R.id.tv_coin));
        assertEquals("pos", ((AutoOpenAdDialogActivity) open(AutoOpenAdDialogActivity.class, "config", "pos")).config);

        open(MineWithdrawDialogActivity.class).findViewById(R.id.tv_confirm).performClick();
        open(WithDrawGuideDialogAct.class).findViewById(R.id.tv_confirm).performClick();
    }
}

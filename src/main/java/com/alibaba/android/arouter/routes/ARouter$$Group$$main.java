/*
 * Fills the router's path table for the main group, mapping each path string to a RouteMeta that
 * names an activity, its group and the extras it declares. The router passes its shared path map
 * to loadInto, normally the first time a path in the main group is resolved, and answers later
 * navigations from that map. Each key keeps its mixed case while the path stored inside the
 * metadata is the same string lowercased. Adding a screen means adding one put with a key that no
 * other entry uses, since a repeated key would replace the earlier entry in the map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.stepaward.module.aboutus.AboutusActivity;
import com.quavafen.stepaward.module.dialog.autoOpenAd.AutoOpenAdDialogActivity;
import com.quavafen.stepaward.module.dialog.coinAward.CoinAwardDialogActivity;
import com.quavafen.stepaward.module.dialog.countdown.ShowCountdownDialogActivity;
import com.quavafen.stepaward.module.dialog.guide.show.GuideShowRewardDialogActivity;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialog;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialogB;
import com.quavafen.stepaward.module.dialog.guide.tip.GuideRewardTipDialog;
import com.quavafen.stepaward.module.dialog.newUser.WheelTipDialogActivity;
import com.quavafen.stepaward.module.dialog.newUserVideo.NewUserVideoRewardDialog;
import com.quavafen.stepaward.module.dialog.sign.LoginWithDrawDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.PandaSignInResultDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.SignInHighLevelActivity;
import com.quavafen.stepaward.module.dialog.sign.SignInResultDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.WithDrawRedPacketDialog;
import com.quavafen.stepaward.module.dialog.signAward.SignAwardDialogActivity;
import com.quavafen.stepaward.module.dialog.stepReward.ShowStepRewardDialogActivity;
import com.quavafen.stepaward.module.dialog.videoReward.VideoDialogRewardActivity;
import com.quavafen.stepaward.module.dialog.withdraw.MineWithdrawDialogActivity;
import com.quavafen.stepaward.module.dialog.withdraw.WithDrawGuideDialogAct;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.setting.SettingActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the route type, target class, path, group, extras type map, priority
    // and extra value in that order. Null means this screen declares no typed extras. Every entry
    // in this group passes -1 as the priority and -2147483648, which is Integer.MIN_VALUE, as the
    // extra value.
    atlas.put("/main/AboutusPage", RouteMeta.build(RouteType.ACTIVITY, AboutusActivity.class, "/main/aboutuspage", "main", null, -1, -2147483648));
    // The double-brace HashMap maps each extra name to an integer type code, which the router uses
    // when reading and injecting that extra. Here config is the only declared extra.
    atlas.put("/main/Dialog/AutoOpenAdDialog", RouteMeta.build(RouteType.ACTIVITY, AutoOpenAdDialogActivity.class, "/main/dialog/autoopenaddialog", "main", new HashMap<String, Integer>() {{put("config", 8); }}, -1, -2147483648));
    // The two extras carry different codes, 8 and 0. Changing a code changes the type the router
    // reads the value as, so callers must pass each extra with the matching type.
    atlas.put("/main/Dialog/CoinAwardDialog", RouteMeta.build(RouteType.ACTIVITY, CoinAwardDialogActivity.class, "/main/dialog/coinawarddialog", "main", new HashMap<String, Integer>() {{put("config", 8); put("isMergeCoin", 0); }}, -1, -2147483648));
    // The start dialog and its B variant declare the same two extras with the same codes under
    // separate paths and classes. Callers choose the variant only by path.
    atlas.put("/main/Dialog/GuideRewardStartDialog", RouteMeta.build(RouteType.ACTIVITY, GuideRewardStartDialog.class, "/main/dialog/guiderewardstartdialog", "main", new HashMap<String, Integer>() {{put("reward", 8); put("isKuaishouMedia", 0); }}, -1, -2147483648));
    atlas.put("/main/Dialog/GuideRewardStartDialogB", RouteMeta.build(RouteType.ACTIVITY, GuideRewardStartDialogB.class, "/main/dialog/guiderewardstartdialogb", "main", new HashMap<String, Integer>() {{put("reward", 8); put("isKuaishouMedia", 0); }}, -1, -2147483648));
    atlas.put("/main/Dialog/GuideShowRewardDialog", RouteMeta.build(RouteType.ACTIVITY, GuideShowRewardDialogActivity.class, "/main/dialog/guideshowrewarddialog", "main", new HashMap<String, Integer>() {{put("reward", 8); }}, -1, -2147483648));
    // Reward and coin carry different codes, 8 and 3, so these two extras are read as different
    // types even though both concern the reward.
    atlas.put("/main/Dialog/GuideTipRewardDialog", RouteMeta.build(RouteType.ACTIVITY, GuideRewardTipDialog.class, "/main/dialog/guidetiprewarddialog", "main", new HashMap<String, Integer>() {{put("reward", 8); put("coin", 3); }}, -1, -2147483648));
    atlas.put("/main/Dialog/LoginWithDrawDialogActivity", RouteMeta.build(RouteType.ACTIVITY, LoginWithDrawDialogActivity.class, "/main/dialog/loginwithdrawdialogactivity", "main", new HashMap<String, Integer>() {{put("enter", 8); }}, -1, -2147483648));
    atlas.put("/main/Dialog/MineWithdrawDialogActivity", RouteMeta.build(RouteType.ACTIVITY, MineWithdrawDialogActivity.class, "/main/dialog/minewithdrawdialogactivity", "main", null, -1, -2147483648));
    // The key ends in MineWithdrawDialogActivityB, but the target class is WithDrawGuideDialogAct.
    // When tracing who opens this screen, search by path rather than by class name.
    atlas.put("/main/Dialog/MineWithdrawDialogActivityB", RouteMeta.build(RouteType.ACTIVITY, WithDrawGuideDialogAct.class, "/main/dialog/minewithdrawdialogactivityb", "main", null, -1, -2147483648));
    atlas.put("/main/Dialog/NewUserVideoRewardDialog", RouteMeta.build(RouteType.ACTIVITY, NewUserVideoRewardDialog.class, "/main/dialog/newuservideorewarddialog", "main", null, -1, -2147483648));
    atlas.put("/main/Dialog/PandaSignInResultDialog", RouteMeta.build(RouteType.ACTIVITY, PandaSignInResultDialogActivity.class, "/main/dialog/pandasigninresultdialog", "main", new HashMap<String, Integer>() {{put("rewardCoin", 3); }}, -1, -2147483648));
    // countdownTime is the only extra in this group with code 4. It is therefore read as a type
    // that no other extra here uses.
    atlas.put("/main/Dialog/ShowCountdownDialogActivity", RouteMeta.build(RouteType.ACTIVITY, ShowCountdownDialogActivity.class, "/main/dialog/showcountdowndialogactivity", "main", new HashMap<String, Integer>() {{put("countdownTime", 4); }}, -1, -2147483648));
    // There are four extras here. coinId and config share code 8, while code and type share code
    // 3.
    atlas.put("/main/Dialog/ShowStepRewardDialogActivity", RouteMeta.build(RouteType.ACTIVITY, ShowStepRewardDialogActivity.class, "/main/dialog/showsteprewarddialogactivity", "main", new HashMap<String, Integer>() {{put("coinId", 8); put("code", 3); put("type", 3); put("config", 8); }}, -1, -2147483648));
    atlas.put("/main/Dialog/SignAwardDialog", RouteMeta.build(RouteType.ACTIVITY, SignAwardDialogActivity.class, "/main/dialog/signawarddialog", "main", new HashMap<String, Integer>() {{put("config", 8); }}, -1, -2147483648));
    atlas.put("/main/Dialog/SignInDialog", RouteMeta.build(RouteType.ACTIVITY, SignInDialogActivity.class, "/main/dialog/signindialog", "main", new HashMap<String, Integer>() {{put("enter", 8); }}, -1, -2147483648));
    atlas.put("/main/Dialog/SignInHighLevelActivity", RouteMeta.build(RouteType.ACTIVITY, SignInHighLevelActivity.class, "/main/dialog/signinhighlevelactivity", "main", new HashMap<String, Integer>() {{put("enter", 8); }}, -1, -2147483648));
    // There are five extras here. jumpType, rewardCoin and multiple share code 3, while enter and
    // jumpUrl share code 8.
    atlas.put("/main/Dialog/SignInResultDialog", RouteMeta.build(RouteType.ACTIVITY, SignInResultDialogActivity.class, "/main/dialog/signinresultdialog", "main", new HashMap<String, Integer>() {{put("jumpType", 3); put("rewardCoin", 3); put("multiple", 3); put("enter", 8); put("jumpUrl", 8); }}, -1, -2147483648));
    // This is the largest extras map in the group, with six entries. coinId has code 3 here but
    // code 8 on the step reward dialog, so the same extra name carries a different type depending
    // on the route.
    atlas.put("/main/Dialog/VideoDialogPage", RouteMeta.build(RouteType.ACTIVITY, VideoDialogRewardActivity.class, "/main/dialog/videodialogpage", "main", new HashMap<String, Integer>() {{put("coinType", 3); put("coinId", 3); put("rewardCoin", 3); put("windowName", 8); put("hasShowCloseAd", 0); put("coinCode", 3); }}, -1, -2147483648));
    atlas.put("/main/Dialog/WheelTipDialogActivity", RouteMeta.build(RouteType.ACTIVITY, WheelTipDialogActivity.class, "/main/dialog/wheeltipdialogactivity", "main", new HashMap<String, Integer>() {{put("saPageEnter", 8); }}, -1, -2147483648));
    atlas.put("/main/Dialog/WithDrawRedPacketDialog", RouteMeta.build(RouteType.ACTIVITY, WithDrawRedPacketDialog.class, "/main/dialog/withdrawredpacketdialog", "main", new HashMap<String, Integer>() {{put("enter", 8); }}, -1, -2147483648));
    // MainPage declares three extras. tabId and subTabId share code 3, while tabName uses code 8.
    atlas.put("/main/MainPage", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainpage", "main", new HashMap<String, Integer>() {{put("tabId", 3); put("tabName", 8); put("subTabId", 3); }}, -1, -2147483648));
    atlas.put("/main/SettingPage", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/main/settingpage", "main", null, -1, -2147483648));
    // SignPage declares its extra as entry, while the sign dialogs above use enter. A caller that
    // passes one name will not fill the other.
    atlas.put("/main/SignPage", RouteMeta.build(RouteType.ACTIVITY, SignActivity.class, "/main/signpage", "main", new HashMap<String, Integer>() {{put("entry", 8); }}, -1, -2147483648));
  }
}

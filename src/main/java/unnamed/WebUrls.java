/*
 * Holds page addresses, most of them relative paths to one front-end service that differ in the
 * funid query value and extra parameters. Fields that join only literals and numbers are
 * compile-time constants. The ones that call AppBootstrap or ChannelReader are computed once, when
 * the interface is first initialized, so a product id or channel changed later is not reflected.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.bucket.AppBootstrap;

import java.util.Locale;

/**
 * Description: Webview加载地址
 */
public interface WebUrls {
    // 签到的url加载地址
    String signInUrl = "huyi_frontend_service/common?funid=" + 51 + "&appid=1";
    String taskListUrl = "huyi_frontend_service/common?funid="+11+"&appid=1";
    /**
     * Concatenating a string literal with an int literal is a constant expression, so this value
     * is inlined wherever it is read.
     */
    String sceneTaskUrl = "huyi_frontend_service/common?funid="+6+"&appid=1";
    String sceneTaskUrl2 = "huyi_frontend_service/common?funid=" + 7 + "&appid=1";
    // 红包详情
    String rewardUrl = "huyi_frontend_service/common?funid=" + 10 + "&appid=1";
    // 幸运红包
    String luckyUrl = "huyi_frontend_service/common?funid="+20+"&appid=1";
    // 福利历史列表
    String welfareUrl = "huyi_frontend_service/common?funid="+131+"&appid=1";
    // 步数
    String stepUrl = "huyi_frontend_service/common?funid="+73+"&appid=1";
    // 抽奖json
    String lotteryUrl = "huyi_frontend_service/files/html/lucky_star_market/index.html?scene=CheckScene&prdid=18503";
    // 优惠券pathname
    String couponUrl = "huyi_frontend_service/common?funid="+50+"&appid=1";

    /**
     * 加载书籍专题
     */
    String topicUrl ="huyi_frontend_service/common?funid=130&appid=1&ifJnStep=1&topicId=";
    // 榜单
    String rankUrl = "huyi_frontend_service/common?funid=" + 134 + "&appid=1";

    // 末尾需拼接type参数
    String typedPageUrl = "huyi_frontend_service/common?funid=135&appid=1&type=";

    //退出弹窗规则
    String exitDialogUrl = "huyi_frontend_service/common?funid=" + 44 + "&appid=1&sa_page_enter=%E9%80%80%E5%87%BA%E5%BC%B9%E7%AA%97";

    //我的足迹
    String calendarUrl = "https://h5.example/question-frontend/calendar/index";

    //签到带狗粮弹窗
    String couponListUrl = "huyi_frontend_service/common?funid=" + 50 + "&appid=1";

    // 分享海报
    String shareUrl = "huyi_frontend_service/common?funid=" + 95 + "&appid=1&type=2&tab=1&back=1";

    // 赚钱tab页
    String rewardTabUrl = "huyi_frontend_service/common?funid=" + 46 + "&appid=1&type=2&tab=1" ;

    // 我的任务
    String mineTaskUrl = "huyi_frontend_service/common?funid=" + 54 + "&appid=1";

    //商品弹窗
    String productUrl1 = "huyi_frontend_service/common?funid="+ 30 + "&appid=1&prdid="+ AppBootstrap.getConfig().getProductId() +"&type=1";
    /**
     * getProductId is called during interface initialization, so AppBootstrap.getConfig() has to
     * return a config by the time any non-constant field here is first read.
     */
    String productUrl2 = "huyi_frontend_service/common?funid="+ 30 + "&appid=1&prdid="+ AppBootstrap.getConfig().getProductId() + "&type=2" ;
    String productUrl3 = "huyi_frontend_service/common?funid="+ 30 + "&appid=1&prdid="+ AppBootstrap.getConfig().getProductId() + "&type=3" ;
    //商品详情
    String productDetailUrl = "huyi_frontend_service/common?funid="+ 59 + "&appid=1&prdid="+ AppBootstrap.getConfig().getProductId();

    /**
     * 用户协议
     */
    String agreementUrl = String.format(Locale.CHINA, "https://web.example/scenead-frontend/qa/agreement?prdid=%s&channel=%s", AppBootstrap.getConfig().getProductId(), ChannelReader.getChannel(Utils.getApp()));

    /**
     * ChannelReader.getChannel receives the application from Utils.getApp(), and runs only once,
     * at interface initialization, like the product id lookup.
     */
    String policyUrl = String.format(Locale.CHINA, "https://web.example/scenead-frontend/qa/policy?prdid=%s&channel=%s", AppBootstrap.getConfig().getProductId(), ChannelReader.getChannel(Utils.getApp()));

}

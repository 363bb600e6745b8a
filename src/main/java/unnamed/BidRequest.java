package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.xmbranch.app.StringDecoder;

import java.util.List;

/**
 * 竞价请求
 */
public class BidRequest {

    /**
     * 用户
     */
    public static class User {
        // 用户id
        @JSONField(name = "buyeruid")
        public String buyerId;
    }

    /**
     * 设备
     */
    public static class Device {
        // 广告标示符
        @JSONField(name = "ifa")
        public String ifa;

        //设备制造商
        @Nullable
        @JSONField(name = "make")
        public String make;

        // 设备型号
        @Nullable
        @JSONField(name = "model")
        public String model;

        // 操作系统
        @Nullable
        @JSONField(name = "os")
        public String os= StringDecoder.decodeValue("");;

        // 操作系统版本
        @Nullable
        @JSONField(name = "osv")
        public String osVersion;

        // Device的类型
        @JSONField(name = "devicetype")
        public int deviceType;

        // 是否做限制追踪
        public int lmt;

        // 设备的 User-Agent
        @JSONField(name = "ua")
        public String userAgent;

        // IPv4 address closest to device
        @JSONField(name = "ip")
        public String ip;

        // IPv6 address closest to device
        @JSONField(name = "ipv6")
        public String ipv6;

        // Screen size in physical pixels equal to ratio to CSS pixels × the physical density of the screen
        @JSONField(name = "w")
        public int screenWidth;

        // Screen size in physical pixels equal to ratio to CSS pixels × the physical density of the screen
        @JSONField(name = "h")
        public int screenHeight;

        // 运营商ID（MNC
        @JSONField(name = "mccmnc")
        @Nullable
        public String mccmnc;

        // DPID sha1
        @JSONField(name = "Dpidsha1")
        public String dpidSha1;

        // DPID md5
        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        // DID sha1
        @JSONField(name = "didsha1")
        public String didSha1;

        // didmd5
        @JSONField(name = "didmd5")
        public String didMd5;

        // 设备的语言
        @Nullable
        @JSONField(name = "language")
        public String language;

    }

    /**
     * 应用
     */
    public static class App {
        // 应用包名
        @JSONField(name = "id")
        public String appId;

        // 应用版本号
        @JSONField(name = "ver")
        public String appVersion;

        @Nullable
        @JSONField(name = "ext")
        public AppExt ext;

        public static class AppExt {
            //是否是可下载广告。值为0或者1，1标识是，0标识否
            public int ext;
        }
    }

    /**
     * 投放参数
     */
    public static class Impression {
        //库存块id
        @JSONField(name = "id")
        public String id;

        //Seatbid的拍卖投标价格设置的最小值，使用getbidfloor指定的货币表示
        @JSONField(name = "bidfloor")
        public String bidFloor;

        //bidfloor指定出价货币,支持字符串形式的货币
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        //banner等广告类型
        @JSONField(name = "banner")
        public Banner banner;

        public static class Banner {
            //广告位宽度
            @JSONField(name = "w")
            public int width;

            //广告位高度
            @JSONField(name = "h")
            public int height;
        }

        //应用程序使用的广告 SDK
        @JSONField(name = "displaymanager")
        public String displayManager;

        //SDK版本号
        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        //广告位id
        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "placement_id")
        public String placementId;

    }

    //媒体请求的唯一 ID
    @JSONField(name = "id")
    public String id;

    //拍卖类型
    // 第一价格密封 = 1;
    // 第二价格密封 = 2;
    // 保留第三价格的封印 = 3;
    @JSONField(name = "at")
    public int auction;

    //单次ID请求中的投放广告数组
    @JSONField(name = "imp")
    public List<Impression> impressions;

    //用户相关信息
    @JSONField(name = "user")
    public User user;

    //设备硬件和软件信息
    @JSONField(name = "device")
    public Device device;

    //应用信息
    @JSONField(name = "app")
    public App app;

}

package unnamed;

/**
 * Description: 区域及尺寸常量
 */
public interface RegionConstants {
    // 默认宽度
    int defaultWidth = 1090;
    // 默认高度
    int defaultHeight = 1080;
    // 最大宽度
    int maxWidth = 1090;
    String cityName = "广州";

}

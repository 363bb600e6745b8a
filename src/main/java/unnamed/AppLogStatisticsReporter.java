/*
 * Sets up statistics at startup, then sends each stat to AppLog under one fixed event name; call
 * init before reporting.
 */
package unnamed;

import android.content.Context;

public class AppLogStatisticsReporter {

    public static void init(Context pContext, String pChannel) {
        // Concatenation turns a null channel into the text "null" instead of leaving it null.
        ChannelHolder.channel = "" + pChannel;

        AppContextHolder.setAppContext(pContext);
        CacheHelper.clearCache();

        SdkLogger.init();
    }

    public static void reportStat(StatEvent stat) {
        com.bytedance.applog.AppLog.onEventV3("statisticssdk_uroi_ad", stat.getParams());
    }

    public static void reportEvent(StatSource source) {
        AppLogStatisticsReporter.reportStat(StatEvent.from(source));
    }

}

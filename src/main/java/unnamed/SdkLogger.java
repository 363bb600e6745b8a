package unnamed;

import com.bytedance.applog.AppLog;

/**
 * The statistics SDK's event log: started with the app context and channel that AppLogStatisticsReporter.init keeps.
 */
public final class SdkLogger {

    private SdkLogger() {
    }

    public static void init() {
        AppLog.init(AppContextHolder.getAppContext(), ChannelHolder.channel);
    }
}

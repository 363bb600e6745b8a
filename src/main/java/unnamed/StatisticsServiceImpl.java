/*
 * StatisticsProvider implementation registered with ARouter. Each getter reads the matching field
 * from AppBootstrap's config object on every call, so returned values follow later changes to that
 * config. init does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppBootstrap;

/**
 * ARouter finds this implementation by this path, so lookups must use exactly this string.
 */
@Route(path = "/toolstatistics/statistics")
public class StatisticsServiceImpl implements StatisticsProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public String getChannelCode() {
        return AppBootstrap.getConfig().getChannelCode();
    }

    @Override
    public String getAppKey() {
        return AppBootstrap.getConfig().getAppKey();
    }

    @Override
    public String getDeviceToken() {
        return AppBootstrap.getConfig().getDeviceToken();
    }

    @Override
    public String getUserToken() {
        return AppBootstrap.getConfig().getUserToken();
    }

    @Override
    public String getSessionId() {
        return AppBootstrap.getConfig().getSessionId();
    }

    @Override
    public String getAppVersionName() {
        return AppBootstrap.getConfig().getAppVersionName();
    }

    @Override
    public String getPackageName() {
        return AppBootstrap.getConfig().getPackageName();
    }

}

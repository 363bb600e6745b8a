/*
 * A routed ARouter provider answering tool-config queries from AppBootstrap's config, with nothing
 * to set up in init.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppBootstrap;

/**
 * 工具配置服务：从启动时的 ToolConfig 读取（路由表 ARouter$$Group$$toolconfig / ARouter$$Providers$$toolbucket）
 */
@Route(path = "/toolconfig/config")
public class ToolConfigProviderService implements ToolConfigServiceProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getPrdId() {
        return AppBootstrap.getConfig().getProductId();
    }

    @Override
    public String getOsService() {
        // Answers with the config's channel code.
        return AppBootstrap.getConfig().getChannelCode();
    }

    @Override
    public boolean isDisableAndroidId() {
        // Always reports that Android ID is not disabled.
        return false;
    }
}

/*
 * The push module's ARouter service at the shown path. ARouter calls init with a context, which is
 * only stored.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.service.IPushService;

/**
 * 推送模块的服务（路由表 ARouter$$Group$$push / ARouter$$Providers$$push）
 */
@Route(path = "/push/provider/PushProviderService")
public class PushProviderService implements IPushService {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }
}

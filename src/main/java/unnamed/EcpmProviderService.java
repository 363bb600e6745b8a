/*
 * Registers under the router path /toolecpm/ecpm as the IEcpmService provider. Its init accepts
 * the context and does nothing further.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.service.IEcpmService;

/**
 * ecpm 模块的服务（路由表 ARouter$$Group$$toolecpm / ARouter$$Providers$$toolbucket）
 */
@Route(path = "/toolecpm/ecpm")
public class EcpmProviderService implements IEcpmService {

    @Override
    public void init(Context context) {
    }
}

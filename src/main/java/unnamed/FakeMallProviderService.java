package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 假商城模块的服务
 */
public interface FakeMallProviderService extends IProvider {
}

package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ProviderRouter 的用户服务
 */
public interface ServiceOneProvider extends IProvider {

    String getId();
}

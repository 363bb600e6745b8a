/*
 * An ARouter provider whose one method reports the current user's id.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ProviderRouter 的用户服务
 */
public interface UserServiceProvider extends IProvider {

    String getId();
}

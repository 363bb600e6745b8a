/*
 * An ARouter provider with a load step and a matching release step.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoadableModuleProvider extends IProvider {

    void load();

    void release();

}

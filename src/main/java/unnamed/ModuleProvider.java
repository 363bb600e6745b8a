/*
 * ARouter provider that a module initializes with a config and later releases.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleProvider extends IProvider {

    void initialize(Context context, InitConfig config);

    void release();

}

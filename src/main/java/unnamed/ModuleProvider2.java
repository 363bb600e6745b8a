package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleProvider2 extends IProvider {

    void load();

    void release();

}

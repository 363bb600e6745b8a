/*
 * ARouter provider contract for setting a debug level, checking whether a named rule is enabled,
 * and initializing with the Application.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppProvider extends IProvider {
    void setDebugLevel(int level);

    boolean isEnabled(String rule);

    void init(Application app);
}

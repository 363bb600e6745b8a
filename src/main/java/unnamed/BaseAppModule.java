/*
 * Abstract base for app components that keep the Application and do their setup in init.
 */
package unnamed;

import android.app.Application;

/**
 * 组件封装基类
 */
public abstract class BaseAppModule {
    protected Application application;

    public BaseAppModule(Application application) {
        this.application = application;
    }

    /**
     * 初始化
     */
    public abstract void init();
}

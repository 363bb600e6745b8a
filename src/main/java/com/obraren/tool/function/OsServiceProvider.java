/*
 * An ARouter-registered SdkInitProvider that forwards SDK setup to ComponentFacade. init does
 * nothing, and registerCallbacks binds the application to the facade. initSdk sets logcat output
 * from isDebug before passing all its arguments to initialize. isInitialized asks the facade
 * whether its service is ready.
 */
package com.obraren.tool.function;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.ComponentFacade;
import unnamed.SdkInitProvider;

@Route(path = "/tooloutside/provider/osService")
public class OsServiceProvider implements SdkInitProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isInitialized() {
        return ComponentFacade.isServiceReady();
    }

    @Override
    public void registerCallbacks(Application application) {
        ComponentFacade.bindApplication(application);
    }

    @Override
    public void initSdk(Application context, String appNameEn, String appKey, String sub, boolean isDebug, String uuid) {
        ComponentFacade.setLogcatEnabled(isDebug);
        ComponentFacade.initialize(context, appNameEn, appKey, sub, isDebug, uuid);
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        ComponentFacade.setOAEnabled(isDebug);
    }
}

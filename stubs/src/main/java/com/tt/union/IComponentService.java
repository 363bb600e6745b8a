// Stand-in for the component service interface of the "com.tt.union" SDK (not served): the members
// that NoOpComponentService implements, and its handler types (none of their members is called).
package com.tt.union;

import android.app.Application;

public interface IComponentService {

    void init(Application context, String wakeUpActivity, String wakeUpService, boolean isDebug);
    void init(Application context, String wakeUpActivity, String wakeUpService, String pkg, boolean isTest);
    void setContentId(String contentId);
    String getVersion();
    String getContentId();
    void updateTestMode(boolean isTestMode);
    boolean isInitialized();
    boolean isTestMode();
    boolean isLogcatEnabled();
    boolean canWriteLogFile();
    void setRandomUrlEnable(boolean isEnable);
    void setWriteLogFile(boolean write);
    void setLogcatEnabled(boolean enable);
    void setOAEnabled(boolean enabled);
    void setSysCloseOldStyle(boolean sysCloseOldStyle);
    boolean isSysCloseOldStyle();
    void setSysShowSplashAd(boolean sysShowSplashAd);
    boolean isSysShowSplashAd();
    void setSysShowFlowAD(boolean sysShowFlowAD);
    boolean isSysShowFlowAD();
    boolean isOAEnabled();
    void setNewSceneOSEnable(boolean enable);
    void setAutoStartHandler(IAutoStartHandler handler);
    void setShownCountHandler(IShownCountHandler handler);
    void testPageResultReport();
    void setTimeTaskHandler(ITimeTaskHandler handler);
    void setTestHandler(ITestHandler handler);
    void registerCallbacks(Application context);
    void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean isDoubleInterval);
    boolean isDoubleIntervalWhenWallpaperServiceAlive();
    void setWallpaperServiceName(String serviceName);
    String getWallpaperServiceName();
    void setIsHalfTimes(boolean isHalf);
    boolean isIsHalfTimes();
    boolean isNewSceneOSEnable();
    void setIsDoubleDelayInitTime(boolean isDoubleDelay);
    boolean isDoubleDelayInitTime();
    void useCustomLockScreenStyle();
    void requestConfigBySceneSdk();
    Application getApplication();

    interface IAutoStartHandler {
    }

    interface IShownCountHandler {
    }

    interface ITimeTaskHandler {
    }

    interface ITestHandler {
    }
}

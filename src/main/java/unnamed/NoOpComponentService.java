/*
 * Implements IComponentService with no behaviour and no stored state. Every void method ignores
 * its arguments, every boolean query returns false, and every String or Application getter returns
 * null. As a result, a setter's value is never reflected by the matching query. Callers must
 * handle null from getVersion, getContentId, getWallpaperServiceName and getApplication.
 */
package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

public class NoOpComponentService implements IComponentService {
    @Override
    public void init(Application context, String wakeUpActivity, String wakeUpService, boolean isDebug) {
    }

    @Override
    public void init(Application context, String wakeUpActivity, String wakeUpService, String pkg, boolean isTest) {

    }

    @Override
    public void setContentId(String contentId) {

    }

    @Override
    public String getVersion() {
        // Null rather than an empty string, so callers that display or compare the version need a
        // null check.
        return null;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public void updateTestMode(boolean isTestMode) {

    }

    @Override
    public boolean isInitialized() {
        // Stays false even after either init overload, so code waiting for initialization will not
        // proceed on that signal.
        return false;
    }

    @Override
    public boolean isTestMode() {
        // Still false after updateTestMode(true), because the flag is never kept.
        return false;
    }

    @Override
    public boolean isLogcatEnabled() {
        return false;
    }


    @Override
    public boolean canWriteLogFile() {
        // Reports false even after setWriteLogFile(true).
        return false;
    }

    @Override
    public void setRandomUrlEnable(boolean isEnable) {

    }

    @Override
    public void setWriteLogFile(boolean write) {

    }

    @Override
    public void setLogcatEnabled(boolean enable) {

    }

    @Override
    public void setOAEnabled(boolean enabled) {

    }

    @Override
    public void setSysCloseOldStyle(boolean sysCloseOldStyle) {

    }

    @Override
    public boolean isSysCloseOldStyle() {
        return false;
    }

    @Override
    public void setSysShowSplashAd(boolean sysShowSplashAd) {

    }

    @Override
    public boolean isSysShowSplashAd() {
        return false;
    }

    @Override
    public void setSysShowFlowAD(boolean sysShowFlowAD) {

    }

    @Override
    public boolean isSysShowFlowAD() {
        return false;
    }

    @Override
    public boolean isOAEnabled() {
        return false;
    }

    @Override
    public void setNewSceneOSEnable(boolean enable) {

    }

    @Override
    public void setAutoStartHandler(IAutoStartHandler handler) {

    }

    @Override
    public void setShownCountHandler(IShownCountHandler handler) {

    }


    @Override
    public void testPageResultReport() {

    }

    @Override
    public void setTimeTaskHandler(ITimeTaskHandler handler) {

    }

    @Override
    public void setTestHandler(ITestHandler handler) {

    }

    @Override
    public void registerCallbacks(Application context) {

    }


    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean isDoubleInterval) {

    }

    @Override
    public boolean isDoubleIntervalWhenWallpaperServiceAlive() {
        return false;
    }

    @Override
    public void setWallpaperServiceName(String serviceName) {

    }

    @Override
    public String getWallpaperServiceName() {
        return null;
    }

    @Override
    public void setIsHalfTimes(boolean isHalf) {

    }

    @Override
    public boolean isIsHalfTimes() {
        return false;
    }

    @Override
    public boolean isNewSceneOSEnable() {
        return false;
    }

    @Override
    public void setIsDoubleDelayInitTime(boolean isDoubleDelay) {

    }

    @Override
    public boolean isDoubleDelayInitTime() {
        return false;
    }



    @Override
    public void useCustomLockScreenStyle() {

    }

    @Override
    public void requestConfigBySceneSdk() {

    }

    @Override
    public Application getApplication() {
        // Null, so callers cannot obtain a Context through this service.
        return null;
    }
}

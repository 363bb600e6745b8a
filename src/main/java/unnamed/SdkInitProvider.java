/*
 * ARouter provider contract for setting up an SDK. Implementations report whether setup is done,
 * register application callbacks, run initialization with an app id, secret, channel, debug flag
 * and out id, and switch debug mode.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SdkInitProvider extends IProvider {

    boolean isInitialized();

    void registerCallbacks(Application application);

    /**
     * 初始化对应的SDK
     */
    void initSdk(Application application, String appid, String secretId, String channel, boolean debugModel, String outId);

    void setDebugMode(boolean debugMode);


}

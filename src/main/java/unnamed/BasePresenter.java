/*
 * Base for presenters tied to an activity: holds it weakly beside the application context, can
 * subscribe to EventBus, and undoes both in release() before calling destroy().
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.activity.BaseActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenter<T extends BaseActivity> implements LifecycleControl {

    protected Context appContext;
    protected WeakReference<T> host;
    protected boolean destroyed;

    public BasePresenter(Context pContext, T pHost) {
        host = new WeakReference<>(pHost);
        appContext = pContext.getApplicationContext();
        // This runs inside the constructor, before subclass fields are set, so an override must
        // return a fixed value that release() will see too.
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public void release() {
        destroyed = true;
        host.clear();
        appContext = null;
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        destroy();
    }

    protected void runOnWorker(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    protected boolean shouldRegisterEventBus() {
        return false;
    }

}

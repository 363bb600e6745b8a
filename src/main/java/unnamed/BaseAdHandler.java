package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.activity.BaseActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAdHandler<T extends BaseActivity> implements LifecycleControl {

    protected Context appContext;
    protected T host;
    protected boolean destroyed;

    public BaseAdHandler(Context pContext, T pHost) {
        WeakReference<T> weakRef = new WeakReference<>(pHost);
        host = weakRef.get();
        appContext = pContext.getApplicationContext();
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public void release() {
        destroyed = true;
        host = null;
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

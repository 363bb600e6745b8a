/*
 * An ARouter interceptor of priority 10 that passes every navigation through unchanged.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 路由拦截器（优先级 10，见 ARouter$$Interceptors$$main）：放行每次跳转
 */
@Interceptor(priority = 10)
public class PrimaryRouteInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // An interceptor must end each call with onContinue or onInterrupt. This one always
        // continues with the postcard as received.
        callback.onContinue(postcard);
    }
}

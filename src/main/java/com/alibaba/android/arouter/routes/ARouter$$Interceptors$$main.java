/*
 * Registers two route interceptor classes, keyed by priority. The router creates them and passes
 * navigations through them in priority order.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

import unnamed.PrimaryRouteInterceptor;
import unnamed.SecondaryRouteInterceptor;

public class ARouter$$Interceptors$$main implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Each priority key must be distinct. Key 10 sorts before 11, so PrimaryRouteInterceptor is
    // consulted before SecondaryRouteInterceptor.
    interceptors.put(10, PrimaryRouteInterceptor.class);
    interceptors.put(11, SecondaryRouteInterceptor.class);
  }
}

package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送模块对外的服务，路由 /push/provider/PushProviderService
 */
public interface IPushService extends IProvider {
}

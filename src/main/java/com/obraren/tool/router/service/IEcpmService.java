package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ecpm 模块对外的服务，路由 /toolecpm/ecpm
 */
public interface IEcpmService extends IProvider {
}

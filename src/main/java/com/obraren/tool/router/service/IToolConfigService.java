/*
 * Found through ARouter as an IProvider; none of the three getters has a default, so each
 * implementer must supply all of them.
 */
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 工具配置对外的服务，路由 /toolconfig/config：产品 id、渠道与设备 id 开关
 */
public interface IToolConfigService extends IProvider {

    String getPrdId();

    String getOsService();

    boolean isDisableAndroidId();
}

/*
 * Looked up through ARouter as an IProvider; what happens with the list is up to the
 * implementation.
 */
package com.quavafen.stepaward.business.activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * 商城模块的服务：登记应用的 Activity 类
 */
public interface MallProviderService extends IProvider {

    void registerActivityClasses(List<Class<?>> classes);
}

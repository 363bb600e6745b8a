/*
 * Indexes three tool services by the fully qualified names of their interfaces. A lookup by
 * interface type then finds the implementing class. Each entry names the group its path lives in,
 * toolecpm, toolstatistics or toolconfig, rather than toolbucket. Resolving a service therefore
 * loads that service's own group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.EcpmProviderService;
import unnamed.StatisticsServiceImpl;
import unnamed.ToolConfigProviderService;

public class ARouter$$Providers$$toolbucket implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group here must stay equal to the put in the toolecpm group. Otherwise lookup
    // by interface and lookup by path would point at different metadata.
    providers.put("com.obraren.tool.router.service.IEcpmService", RouteMeta.build(RouteType.PROVIDER, EcpmProviderService.class, "/toolecpm/ecpm", "toolecpm", null, -1, -2147483648));
    providers.put("com.obraren.tool.router.service.IStatisticsService", RouteMeta.build(RouteType.PROVIDER, StatisticsServiceImpl.class, "/toolstatistics/statistics", "toolstatistics", null, -1, -2147483648));
    // The config service follows the same rule: /toolconfig/config and toolconfig must match the
    // toolconfig group entry.
    providers.put("com.obraren.tool.router.service.IToolConfigService", RouteMeta.build(RouteType.PROVIDER, ToolConfigProviderService.class, "/toolconfig/config", "toolconfig", null, -1, -2147483648));
  }
}

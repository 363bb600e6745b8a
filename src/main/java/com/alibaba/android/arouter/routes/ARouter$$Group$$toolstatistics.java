/*
 * Registers the toolstatistics group, which holds a single provider route to
 * StatisticsServiceImpl. The router loads it when a path in this group is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.StatisticsServiceImpl;

public class ARouter$$Group$$toolstatistics implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and group here must match the IStatisticsService entry in the toolbucket provider
    // table.
    atlas.put("/toolstatistics/statistics", RouteMeta.build(RouteType.PROVIDER, StatisticsServiceImpl.class, "/toolstatistics/statistics", "toolstatistics", null, -1, -2147483648));
  }
}

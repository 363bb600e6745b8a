/*
 * Registers the toolecpm group, which holds one provider route from /toolecpm/ecpm to
 * EcpmProviderService. The router fills it on the first lookup in this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.EcpmProviderService;

public class ARouter$$Group$$toolecpm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same metadata is also indexed by interface name in the toolbucket provider table.
    atlas.put("/toolecpm/ecpm", RouteMeta.build(RouteType.PROVIDER, EcpmProviderService.class, "/toolecpm/ecpm", "toolecpm", null, -1, -2147483648));
  }
}

package unnamed;

import com.obraren.tool.router.service.IStatisticsService;

/**
 * ProviderRouter 的统计服务（第七个）
 */
public interface StatisticsProvider extends IStatisticsService {
}

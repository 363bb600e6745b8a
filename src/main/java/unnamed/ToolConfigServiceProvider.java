package unnamed;

import com.obraren.tool.router.service.IToolConfigService;

/**
 * ProviderRouter 的第四个服务：工具配置服务
 */
public interface ToolConfigServiceProvider extends IToolConfigService {
}

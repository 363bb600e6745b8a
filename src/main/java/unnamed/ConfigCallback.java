package unnamed;

/**
 * ToolConfig 持有的配置回调
 */
public interface ConfigCallback {
}

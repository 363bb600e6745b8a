package unnamed;

/**
 * ToolConfig 持有的事件跟踪器
 */
public interface EventTracker {
}

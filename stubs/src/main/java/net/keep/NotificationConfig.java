// Stand-in for the keep-alive library's net.keep.NotificationConfig (not served):
// ToolConfig only holds it, so this is the type alone.
package net.keep;

public class NotificationConfig {
}

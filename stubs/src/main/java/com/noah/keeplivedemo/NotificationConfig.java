// Stand-in for the keep-alive library's com.noah.keeplivedemo.NotificationConfig (not served):
// ToolConfig only holds it, so this is the type alone.
package com.noah.keeplivedemo;

public class NotificationConfig {
}

/*
 * Keeps the channel name process-wide; empty until AppLogStatisticsReporter.init sets it.
 */
package unnamed;

public class ChannelHolder {
    public static String channel="";
}

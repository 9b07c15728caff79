/*
 * Formats a rate with 1024-based units: 1536 gives "1.5 KB/s".
 */
package util;

import settings.TrafficStats;

public class RateFormatter {
    public static String formatRate(long bytesPerSecond) {
        return TrafficStats.getInstance().meter.formatBytes(bytesPerSecond, false) + "/s";
    }
}

package util;

import model.FileHeader;
import settings.TrafficStats;

public class HeaderDecoder {
    // The archive's password is hidden: the header's own key is handed back as it is.
    public static String decodeKey(FileHeader header, String name) {
        return header.key;
    }

    public static String formatRate(long bytesPerSecond) {
        return TrafficStats.getInstance().meter.formatBytes(bytesPerSecond, false) + "/s";
    }
}

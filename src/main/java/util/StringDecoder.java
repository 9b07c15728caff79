package util;

import android.net.TrafficStats;
import android.os.Process;

import java.util.ArrayList;

public class StringDecoder {
    public static long lastTx = -1;
    public static long lastRx = -1;

    // Hidden strings stay hidden: the data is handed back as it is.
    public static String decode(String data, String key) {
        return data;
    }

    // Bytes sent and received by this app since the previous call: [tx, rx].
    public static synchronized ArrayList<Long> readSample() {
        int uid = Process.myUid();
        // Negative counts are clamped to 0.
        long tx = Math.max(0, TrafficStats.getUidTxBytes(uid));
        long rx = Math.max(0, TrafficStats.getUidRxBytes(uid));
        ArrayList<Long> sample = new ArrayList<>();
        // The first call only sets the baseline and reports 0. A counter that goes back also gives
        // 0, never a negative delta.
        sample.add(lastTx < 0 ? 0 : Math.max(0, tx - lastTx));
        sample.add(lastRx < 0 ? 0 : Math.max(0, rx - lastRx));
        lastTx = tx;
        lastRx = rx;
        return sample;
    }
}

/*
 * Shared traffic counters: a lazily created singleton holds the Meter that the main screen's timer
 * reads, while static 60-entry histories are reset by enable and gated by the enabled flag that
 * ChartUpdater checks.
 */
package settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TrafficStats {
    public static final int SAMPLES = 60;
    public static final List<Long> txHistory = Collections.synchronizedList(new ArrayList<Long>());
    public static final List<Long> rxHistory = Collections.synchronizedList(new ArrayList<Long>());
    public static boolean enabled = false;
    public static Long lastTx = 0L;
    public static Long lastRx = 0L;
    public static Long totalTx = 0L;
    public static Long totalRx = 0L;
    public static TrafficStats instance;
    public final Meter meter = new Meter();

    // Starts sampling with a history of zeros.
    public static synchronized void enable() {
        txHistory.clear();
        rxHistory.clear();
        for (int i = 0; i < SAMPLES; i++) {
            txHistory.add(0L);
            rxHistory.add(0L);
        }
        enabled = true;
    }

    public static synchronized TrafficStats getInstance() {
        if (instance == null) {
            instance = new TrafficStats();
        }
        return instance;
    }

    public static class Meter {
        public long tx;
        public long rx;
        public long txTotal;
        public long rxTotal;

        public synchronized void addTx(long bytes) {
            // tx holds the latest amount and txTotal the running sum: addTx(1536) then addTx(512)
            // leaves tx 512 and txTotal 2048.
            tx = bytes;
            txTotal += bytes;
        }

        public synchronized void addRx(long bytes) {
            rx = bytes;
            rxTotal += bytes;
        }

        // "512 B", "1.5 KB", "2.0 MB"...; si counts in steps of 1000 instead of 1024.
        public String formatBytes(long bytes, boolean si) {
            int unit = si ? 1000 : 1024;
            if (bytes < unit) {
                return bytes + " B";
            }
            // exp is the largest power of unit not above bytes: 1536 with unit 1024 gives exp 1,
            // prefix K and "1.5 KB"; with si, 1500 gives "1.5 kB".
            int exp = (int) (Math.log(bytes) / Math.log(unit));
            char prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1);
            // Locale.US keeps the decimal point a dot whatever the device language.
            return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
        }
    }
}

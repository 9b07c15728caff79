package settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrafficStats2 {
    public static final int SAMPLES = 60;
    public static final List<Long> txHistory = Collections.synchronizedList(new ArrayList<Long>());
    public static final List<Long> rxHistory = Collections.synchronizedList(new ArrayList<Long>());
    public static boolean enabled = false;
    public static Long lastTx = 0L;
    public static Long lastRx = 0L;
    public static Long totalTx = 0L;
    public static Long totalRx = 0L;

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
}

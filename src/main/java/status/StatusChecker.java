/*
 * Static hub for tunnel state: publish stores the current level and pushes it to each registered
 * StatusService, and check reads it to tell whether a tunnel is up.
 */
package status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatusChecker {
    public interface Listener {
        void onStatus(long uploadSpeed, long downloadSpeed, long uploadTotal, long downloadTotal);
    }

    public static final List<Listener> listeners = new ArrayList<>();
    /**
     * Copy-on-write, so publish can iterate while services register or unregister on other
     * threads.
     */
    public static final CopyOnWriteArrayList<StatusService> services = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a level written on one thread is seen by check on another.
     */
    public static volatile ConnectionState level = ConnectionState.DISCONNECTED;

    public static synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    // Keeps the level and passes it on to the running status services.
    public static void publish(String state, String message, int resId, ConnectionState newLevel) {
        level = newLevel;
        for (StatusService service : services) {
            service.onState(newLevel, service.origin);
        }
    }

    // A tunnel is up: started, and neither stopping nor stopped.
    public static boolean check() {
        return level == ConnectionState.STARTING || level == ConnectionState.CONNECTED;
    }

    public static boolean isActive() {
        return check();
    }
}

/*
 * Base for tunnel services; each start command stores the intent, registers with StatusChecker,
 * calls onStarted and then onState with the current level, and destroy unregisters before
 * onStopped.
 */
package status;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// A service that follows the levels that StatusChecker publishes while it runs.
public abstract class StatusService extends Service {
    public Intent origin;

    public abstract void onStarted();

    public abstract void onState(ConnectionState state, Intent origin);

    public abstract void onStopped();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        origin = intent;
        // addIfAbsent keeps one entry however many start commands arrive.
        StatusChecker.services.addIfAbsent(this);
        onStarted();
        onState(StatusChecker.level, intent);
        // START_STICKY lets the system restart the service after killing it, then with a null
        // intent as origin.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        StatusChecker.services.remove(this);
        onStopped();
        super.onDestroy();
    }
}

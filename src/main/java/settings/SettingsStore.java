/*
 * Keeps the chosen server host and a device id in the "settings" preferences file, apart from the
 * package-named file the main screen uses for its option flag.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SettingsStore {
    public final SharedPreferences store;

    public SettingsStore(Context context) {
        store = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // The chosen server's host.
    public String getRegion() {
        return store.getString("region", "");
    }

    public void setRegion(String host) {
        store.edit().putString("region", host).apply();
    }

    // Made once, then kept.
    public String getDeviceId() {
        String id = store.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background but updates memory at once, so later calls return the
            // same id.
            store.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public String getAccountName() {
        return store.getString("account", "");
    }
}

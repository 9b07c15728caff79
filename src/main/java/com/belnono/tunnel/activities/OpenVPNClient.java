/*
 * Main screen: builds server and network pickers from the stored config, wires the connect button,
 * mode switch and three-item bottom bar, and runs a one-second timer that refreshes uptime and
 * traffic text. Connecting goes through the static handleClick, reached from ClientDialogListener
 * and from the consent result; it reads StatusChecker's level and the shared tunnelMode to choose
 * between stopping both services, asking for VPN consent, or starting the UDP or VPN service.
 */
package com.belnono.tunnel.activities;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnono.oktunneludp.R;
import com.belnono.tunnel.fragment.GraphFragment;
import com.belnono.tunnel.service.UDPService;
import com.belnono.tunnel.service.VPNService;
import com.belnono.tunnel.view.SwitchButton;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import adapter.NetworkAdapter;
import adapter.ServerAdapter;
import app.tunnel.listeners.ClientClickListener;
import app.tunnel.listeners.ConfigActivity;
import app.tunnel.listeners.MainNavListener;
import app.tunnel.listeners.SwitchListener;
import app.tunnel.listeners.UptimeUpdateTask;
import settings.Preferences;
import settings.SettingsStore;
import settings.TrafficStats;
import status.StatusChecker;
import util.StringDecoder;

public class OpenVPNClient extends ConfigActivity {
    public static class TunnelMode {
        /**
         * UDP is the default, so a first connect starts UDPService unless the switch has been
         * changed.
         */
        public boolean udp = true;

        public boolean isUdp() {
            return udp;
        }
    }

    public Preferences preferences;
    public View optionView;
    public TunnelMode tunnelMode = new TunnelMode();
    public TextView uptimeText;
    public TextView txText;
    public TextView rxText;
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Set before anything else here so notice.StatusChecker.showNotice has a context; the
        // application context outlives this activity.
        notice.StatusChecker.context = getApplicationContext();
        preferences = new Preferences(getSharedPreferences(getPackageName(), MODE_PRIVATE));
        optionView = findViewById(R.id.option_view);
        optionView.setVisibility(preferences.getBoolean(StringDecoder.decode("", ""), false) ? View.VISIBLE : View.GONE);
        uptimeText = findViewById(R.id.uptime_text);
        txText = findViewById(R.id.tx_text);
        rxText = findViewById(R.id.rx_text);

        // Servers are [name, host] rows, networks JSON objects; both stay empty without a config.
        final ArrayList<String[]> servers = new ArrayList<>();
        JSONObject config = readConfig();
        // A missing config or key leaves serverRows null, and the loop then adds nothing.
        JSONArray serverRows = config == null ? null : config.optJSONArray(StringDecoder.decode("", ""));
        for (int i = 0; serverRows != null && i < serverRows.length(); i++) {
            JSONArray row = serverRows.optJSONArray(i);
            // A row that is not an array becomes an empty String[], so each entry in servers is
            // non-null.
            String[] server = new String[row == null ? 0 : row.length()];
            for (int j = 0; j < server.length; j++) {
                server[j] = row.optString(j);
            }
            servers.add(server);
        }
        ArrayList<JSONObject> networks = new ArrayList<>();
        JSONArray networkRows = readConfigArray();
        for (int i = 0; networkRows != null && i < networkRows.length(); i++) {
            networks.add(networkRows.optJSONObject(i));
        }
        Spinner serverSpinner = findViewById(R.id.server_spinner);
        serverSpinner.setAdapter(new ServerAdapter(this, servers));
        serverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] server = servers.get(position);
                // Rows with a second entry store it, others their first: ["A", "h1"] stores "h1",
                // ["A"] stores "A".
                new SettingsStore(OpenVPNClient.this).setRegion(server.length > 1 ? server[1] : server[0]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ((Spinner) findViewById(R.id.network_spinner)).setAdapter(new NetworkAdapter(this, networks));

        findViewById(R.id.connect_button).setOnClickListener(new ClientClickListener(this));
        SwitchButton modeSwitch = findViewById(R.id.mode_switch);
        modeSwitch.setChecked(tunnelMode.isUdp());
        modeSwitch.setOnCheckedChangeListener(new SwitchListener(this));

        BottomNavigationView nav = findViewById(R.id.bottom_nav);
        // Added in this order; the tests reach them as children 0, 1 and 2 of the bar.
        nav.add(MainNavListener.CONFIRM, "Connect");
        nav.add(MainNavListener.EXIT, "Exit");
        nav.add(MainNavListener.OPTION, "Option");
        nav.setOnNavigationItemSelectedListener(new MainNavListener(this));

        timer = new Timer();
        // First run at once, then every 1000 ms on the Timer's own thread until onDestroy cancels
        // it.
        timer.schedule(new UptimeUpdateTask(this, TrafficStats.getInstance().meter), 0, 1000);
        // On recreation the fragment manager restores the graph fragment itself, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.graph_container, new GraphFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops the update task from touching this activity's views after it is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the user grants consent, the repeated handleClick finds VpnService.prepare
        // returning null and starts the service.
        if (resultCode == RESULT_OK) {
            handleClick(this);
        }
    }

    // Stops the running tunnel, or asks for consent and starts the service of the chosen mode.
    public static void handleClick(OpenVPNClient activity) {
        // Both services are stopped whatever the current mode, since the running one may have been
        // started under the other setting.
        if (StatusChecker.check()) {
            activity.stopService(new Intent(activity, UDPService.class));
            activity.stopService(new Intent(activity, VPNService.class));
            return;
        }
        // prepare returns null once this app holds VPN consent, otherwise an intent for the system
        // consent screen whose result arrives in onActivityResult.
        Intent consent = VpnService.prepare(activity);
        if (consent != null) {
            activity.startActivityForResult(consent, 0);
            return;
        }
        activity.startService(new Intent(activity, activity.tunnelMode.isUdp() ? UDPService.class : VPNService.class));
    }
}

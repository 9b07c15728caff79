package app.tunnel.listeners;

import android.os.SystemClock;

import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.service.UDPService;
import com.belnono.tunnel.service.VPNService;

import java.util.TimerTask;

import settings.TrafficStats;
import status.StatusChecker;
import util.StringDecoder;

public class UptimeUpdateTask extends TimerTask {
    public final OpenVPNClient activity;
    public final TrafficStats.Meter traffic;

    public UptimeUpdateTask(OpenVPNClient activity, TrafficStats.Meter traffic) {
        this.activity=activity;
        this.traffic=traffic;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(StatusChecker.check()){
                    boolean isUDP = activity.tunnelMode.isUdp();
                    int diff = isUDP ? (int) (SystemClock.elapsedRealtime() - UDPService.startTime)/1000 : (int) (SystemClock.elapsedRealtime() - VPNService.startTime)/1000;
                    int senconds = diff % 60;
                    int minutes = (diff / 60) % 60;
                    int hours = diff / 3600;
                    activity.uptimeText.setText(String.format(StringDecoder.decode("",""), hours, minutes, senconds));
                    if(isUDP) {
                        long tx;
                        synchronized (traffic) {
                            tx = traffic.tx;
                        }
                        activity.txText.setText(traffic.formatBytes(tx, false));
                        long rx;
                        synchronized (traffic) {
                            rx = traffic.rx;
                        }
                        activity.rxText.setText(traffic.formatBytes(rx, false));
                    }
                }
            }
        });
    }
}

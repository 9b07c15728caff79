package com.belnono.tunnel.service;

import util.RateFormatter;
import util.StringDecoder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.belnono.oktunneludp.R;
import com.belnono.tunnel.activities.OpenVPNClient;

import settings.TextDecoder;
import settings.TrafficStats;

import java.util.ArrayList;

import status.ConnectionState;
import status.StatusChecker;
import status.StatusService;

public class VPNService extends StatusService {
    public static final String NOTIFICATION_CHANNEL_ID = StringDecoder.decode("","");
    public static long startTime = 0;
    public Thread loopThread;
    public static boolean connected = false;

    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;

    @Override
    public void onStopped() {
        if (loopThread != null) {
            loopThread.interrupt();
        }
        notificationManager.cancelAll();
        notificationBuilder = null;
        synchronized (StatusChecker.class) {
            StatusChecker.listeners.remove(statusListener);
        }
    }

    @Override
    public void onState(ConnectionState state, Intent origin) {
        if (this.notificationBuilder == null) {
            this.notificationBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getStatusMessage(state))
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setLocalOnly(true)
                    .setCategory(StringDecoder.decode("",""))
                    .setUsesChronometer(true);

            // Open the app when the notification is tapped.
            Intent openIntent = new Intent(this, OpenVPNClient.class);
            openIntent.addCategory(
                    StringDecoder.decode("",
                            ""));
            openIntent.setAction(
                    StringDecoder.decode("",
                            ""));
            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int mutableFlag = android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0;
            PendingIntent contentIntent = PendingIntent.getActivity(
                    this, 0, openIntent, PendingIntent.FLAG_CANCEL_CURRENT | mutableFlag);
            this.notificationBuilder.setContentIntent(contentIntent);

            // Notification channels are required from API 26
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        this.getClass().getName(),
                        NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                this.notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            }
        } else {
            this.notificationBuilder.setContentText(getStatusMessage(state));
            startTime = SystemClock.elapsedRealtime();
        }
        startForeground(NOTIFICATION_CHANNEL_ID.hashCode(), this.notificationBuilder.build());
    }

    public final String getStatusMessage(ConnectionState status) {
        final int messageId;
        switch (status) {
            case CONNECTED:
                messageId = R.string.connected;
                connected = true;
                break;
            case DISCONNECTED:
                messageId = R.string.disconnected;
                connected = false;
                break;
            default:
                messageId = R.string.connecting;
                connected = false;
        }
        return getString(messageId);
    }

    @Override
    public void onStarted() {
        StatusChecker.addListener(statusListener);
    }
    public StatusChecker.Listener statusListener = new StatusChecker.Listener() {

        @Override
        public void onStatus(long uploadSpeed, long downloadSpeed, long uploadTotal, long downloadTotal) {
            if (notificationBuilder != null && StatusChecker.isActive() && connected ) {
                notificationBuilder.setContentText(String.format(
                        StringDecoder.decode("",""),
                        RateFormatter.formatRate(downloadSpeed),
                        RateFormatter.formatRate(uploadSpeed))
                );
                notificationManager.notify(StringDecoder.decode("",
                        "").hashCode(),
                        notificationBuilder.build());
            }
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_CHANNEL_ID);
    }

    public void checkNetwork() {
        String image = null;
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(StringDecoder.decode("",""));
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        int networkType = 0;
        if (activeInfo != null) {
            if(activeInfo.getType() == ConnectivityManager.TYPE_WIFI){
                networkType = 1;
            }else if(activeInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                networkType = 2;
            }
        }
        switch(networkType){
            case 1:
                image = StringDecoder.decode("","");
                break;
            case 2:
                image = StringDecoder.decode("","");
                break;
            case 0:
                image = StringDecoder.decode("","");
                break;
        }
        ArrayList<Long> sizes = StringDecoder.readSample();

        Long tx = sizes.get(0);
        Long rx = sizes.get(1);

        try {
            TrafficStats.lastTx = tx;
            TrafficStats.lastRx = rx;

            if (TrafficStats.enabled) {
                // Remove oldest sample
                TrafficStats.txHistory.remove(0);
                TrafficStats.rxHistory.remove(0);
                // Add new sample
                TrafficStats.txHistory.add(tx);
                TrafficStats.rxHistory.add(rx);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (image.equals(StringDecoder.decode("", ""))) {
            return;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (loopThread != null) {
            loopThread.interrupt();
        }
        loopThread = new Thread(new StatusLoop(startId));
        loopThread.start();

        if(!TrafficStats.enabled){
            TrafficStats.enable();
        }

        TextDecoder.handler = new TextDecoder.Handler() {};
        return super.onStartCommand(intent, flags, startId);
    }

    public class StatusLoop implements Runnable {
        public StatusLoop(int startId){
        }
        @Override
        public void run() {
            synchronized (this) {
                while (!VPNService.this.loopThread.getName().equals(StringDecoder.decode("",
                        ""))) {
                    checkNetwork();
                    try {
                        this.wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }
}

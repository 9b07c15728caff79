package com.belnono.tunnel.service;

import util.StringDecoder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import com.belnono.oktunneludp.R;
import com.belnono.tunnel.activities.OpenVPNClient;

import settings.SettingsStore;
import settings.TrafficStats;

import listeners.DnsListener;
import listeners.UdpListener;

import net.DnsServer;
import net.NetworkProbe;
import net.RouteTable;
import net.UdpForwarder;

import tunnel.udp.TunnelProcessThread;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;

import ipaddr.IpPrefix;

import status.ConnectionState;
import status.StatusChecker;

public class UDPService extends VpnService {
    public static final String NOTIFICATION_CHANNEL_ID = StringDecoder.decode("","");
    public static long startTime = 0;
    public Thread vpnThread;
    public Thread loopThread;

    public ParcelFileDescriptor vpnInterface;
    public UdpForwarder udpForwarder;
    public DnsServer dnsServer;
    public TunnelProcessThread statusThread;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    public NetworkProbe.Subnet clientAddress;
    public RouteTable routeTable;
    public TrafficStats.Meter trafficStats;

    public class LocalBinder extends Binder {}

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new LocalBinder();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager)getSystemService(
                StringDecoder.decode("","")
        );

        TrafficStats stats = TrafficStats.getInstance();
        synchronized (stats) {
            trafficStats = stats.meter;
        }
        routeTable = new RouteTable();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent == null) {
            return START_STICKY;
        }


        StatusChecker.publish(
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                R.string.app_name,
                ConnectionState.STARTING);

        startTime = SystemClock.elapsedRealtime();
        if (loopThread != null) {
            loopThread.interrupt();
        }
        loopThread = new Thread(new NotificationLoop(startId));
        loopThread.start();

        if(!TrafficStats.enabled){
            TrafficStats.enable();
        }

        notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(StringDecoder.decode("",""))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setLocalOnly(true)
                .setCategory(StringDecoder.decode("",""))
                .setUsesChronometer(true);

        // Open the app when the notification is tapped.
        Intent openIntent = new Intent(this, OpenVPNClient.class);
        openIntent.addCategory(
                StringDecoder.decode("",""));
        openIntent.setAction(
                StringDecoder.decode("",""));
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int mutableFlag = android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent contentIntent = PendingIntent.getActivity(
                this, 0, openIntent, PendingIntent.FLAG_CANCEL_CURRENT | mutableFlag);
        notificationBuilder.setContentIntent(contentIntent);

        // Notification channels are required from API 26
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    this.getClass().getName(),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        startForeground(NOTIFICATION_CHANNEL_ID.hashCode(), notificationBuilder.build());

        if (statusThread != null) {
            statusThread.interrupt();
        }
        statusThread = new TunnelProcessThread(this, this);
        statusThread.start();

        if (vpnThread != null) {
            vpnThread.interrupt();
        }
        if (udpForwarder != null) {
            udpForwarder.interrupt();
        }
        if (dnsServer != null) {
            dnsServer.interrupt();
        }
        if (vpnInterface != null) {
            try {
                vpnInterface.close();
            } catch (IOException e) {
                // ignored
            }
        }
        vpnThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Locale initialLocale = Locale.getDefault();
                try {
                    String[] dnsAddresses = {
                            StringDecoder.decode("",""),
                            StringDecoder.decode("","")};

                    String region = new SettingsStore(UDPService.this).getRegion();
                    // Resolve the configured host to its first IPv4 address.
                    try {
                        Inet4Address ipv4Address = null;
                        for (InetAddress address : InetAddress.getAllByName(region)) {
                            if (address instanceof Inet4Address) {
                                ipv4Address = (Inet4Address) address;
                                break;
                            }
                        }
                        region = ipv4Address.getHostAddress();
                    } catch (UnknownHostException e) {
                        // keep the unresolved host name
                    }

                    String[] excludedHosts = {
                            region,
                            StringDecoder.decode("",""),
                            StringDecoder.decode("","")};

                    StringBuilder in=new StringBuilder(StringDecoder.decode("",""));
                    StringBuilder out=new StringBuilder(StringDecoder.decode("",""));

                    clientAddress = NetworkProbe.findSubnet();
                    routeTable.entries.clear();

                    for (String host : excludedHosts) {
                        routeTable.entries.add(new RouteTable.Route(new IpPrefix(host, 32, 1), false));
                    }

                    Locale.setDefault(new Locale(StringDecoder.decode("","")));

                    VpnService.Builder builder = new Builder();
                    builder.addAddress(clientAddress.interfaceName, clientAddress.prefixBits);

                    routeTable.entries.add(new RouteTable.Route(
                            new IpPrefix(StringDecoder.decode("",""), 0, 1), true));
                    routeTable.entries.add(new RouteTable.Route(
                            new IpPrefix(StringDecoder.decode("",""), 8, 1), false));
                    // Keep the local subnet outside the tunnel
                    routeTable.entries.add(new RouteTable.Route(new IpPrefix(
                            clientAddress.subnetPrefix, clientAddress.prefixBits, 1), false));
                    for (String dnsAddress : dnsAddresses) {
                        try {
                            routeTable.entries.add(new RouteTable.Route(new IpPrefix(dnsAddress, 32, 1), true));
                        } catch (IllegalArgumentException e) {
                            // address rejected; skip it
                        }
                    }

                    builder.setMtu(1500);

                    for (RouteTable.Route route : routeTable.filter(true)) {
                        in.append(String.format(StringDecoder.decode("",""),
                                route.address(), route.prefixLength));
                        in.append(StringDecoder.decode("",""));
                    }
                    in.deleteCharAt(in.lastIndexOf(StringDecoder.decode("","")));
                    for (RouteTable.Route route : routeTable.filter(false)) {
                        out.append(String.format(StringDecoder.decode("",""),
                                route.address(), route.prefixLength));
                        out.append(StringDecoder.decode("",""));
                    }
                    out.deleteCharAt(out.lastIndexOf(StringDecoder.decode("","")));

                    log(in.toString());
                    log(out.toString());

                    // Routes overlapping this range are logged and not added to the tunnel
                    RouteTable.Route dnsRoute =
                            new RouteTable.Route(new IpPrefix(
                                    StringDecoder.decode("",""), 3, 1), true);

                    for (RouteTable.Route route : routeTable.getRoutes()) {
                        try {
                            if (dnsRoute.overlaps(route)) {
                                log(StringDecoder.decode(
                                        "",
                                        "")
                                        +route.toString());
                            } else {
                                builder.addRoute(route.address(), route.prefixLength);
                            }
                        } catch (IllegalArgumentException e) {
                            log(StringDecoder.decode("",
                                    "")
                                    +route+" "+e.getLocalizedMessage());
                        }
                    }

                    // Establish the VPN interface
                    vpnInterface = builder
                            .setSession(getString(R.string.app_name))
                            .establish();
                    if (vpnInterface == null) {
                        log(StringDecoder.decode("",
                                ""));
                        return;
                    }

                    int redirectPort = NetworkProbe.findOpenPort(8091, 10);
                    String redirectAddress = String.format(StringDecoder.decode("",""),
                            clientAddress.interfaceName, redirectPort);

                    DnsServer server = new DnsServer(
                            UDPService.this,
                            dnsAddresses,
                            53, clientAddress.interfaceName,
                            redirectPort);
                    dnsServer = server;
                    server.listener = new DnsListener(UDPService.this);
                    server.start();
                    UdpForwarder forwarder = new UdpForwarder(
                            UDPService.this,
                            vpnInterface,
                            1500,
                            clientAddress.gatewayAddress,
                            StringDecoder.decode("",
                                    ""),
                            StringDecoder.decode("",
                                    ""),
                            StringDecoder.decode("",
                                    ""),
                            redirectAddress,
                            true);
                    udpForwarder = forwarder;
                    forwarder.listener = new UdpListener(UDPService.this);
                    forwarder.start();

                    log(StringDecoder.decode("",
                            ""));

                    routeTable.entries.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    log(StringDecoder.decode("",
                            "") +e);
                } finally {
                    // Restore the default locale
                    Locale.setDefault(initialLocale);
                }

            }
        }, StringDecoder.decode("",""));

        vpnThread.start();

        return START_STICKY;
    }

    public final void log(String message) {
        Log.d(StringDecoder.decode("",""), message);
    }


    public void stopVpn() {

        StatusChecker.publish(
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                R.string.app_name,
                ConnectionState.STOPPING);

        // First, interrupt all threads
        if (statusThread != null) {
            statusThread.interrupt();
        }
        statusThread = null;


        if (vpnThread != null) {
            vpnThread.interrupt();
            vpnThread = null;
        }

        if (udpForwarder != null && udpForwarder.isAlive()) {
            udpForwarder.interrupt();
        }
        udpForwarder = null;


        if (dnsServer != null && dnsServer.isAlive()) {
            dnsServer.interrupt();
        }
        dnsServer = null;


        if (vpnInterface != null) {
            try {
                log(StringDecoder.decode("",
                        ""));
                vpnInterface.close();
            } catch (IOException e) {
                // ignored
            }
        }

        notificationManager.cancelAll();
        notificationBuilder = null;

        if (loopThread!=null){
            loopThread.interrupt();
        }

        stopForeground(true);
        stopSelf();
    }
    public final void recordSample(Long tx,Long rx) {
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
    }
    public class NotificationLoop implements Runnable {
        public NotificationLoop(int startId){
        }
        @Override
        public void run() {
            synchronized (this) {
                while (!UDPService.this.loopThread.getName().equals(StringDecoder.decode("",
                        ""))) {
                    updateNotification();
                    try {
                        this.wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }
    public void updateNotification(){
        try {

            ArrayList<Long> sizes = StringDecoder.readSample();

            Long tx = sizes.get(0);
            Long rx = sizes.get(1);

            trafficStats.addTx(tx/5);
            trafficStats.addRx(rx/12);

            recordSample(tx, rx);
            if (notificationBuilder != null && StatusChecker.isActive()) {
                long txTotal;
                synchronized (trafficStats) {
                    txTotal = trafficStats.txTotal;
                }
                String txText = trafficStats.formatBytes(txTotal, false);
                long rxTotal;
                synchronized (trafficStats) {
                    rxTotal = trafficStats.rxTotal;
                }
                String rxText = trafficStats.formatBytes(rxTotal, false);
                notificationBuilder.setContentText(String.format(
                        StringDecoder.decode("",""),
                        txText,
                        rxText)
                );
                notificationManager.notify(NOTIFICATION_CHANNEL_ID.hashCode(),
                        notificationBuilder.build());
            }
        }catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        stopVpn();
        super.onDestroy();
    }
}

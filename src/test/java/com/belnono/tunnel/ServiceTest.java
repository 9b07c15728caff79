/*
 * Drives the tunnel's Android services and their worker threads under Robolectric, checking the
 * status kept in static fields of StatusChecker and TrafficStats. Because that state is static and
 * outlives each test, reset() empties the registered services and sets the level back to
 * DISCONNECTED after every test. Several service calls end in a NullPointerException on the
 * notification path. The tests catch it and then check the effects that happened before it.
 */
package com.belnono.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.VpnService;

import com.belnono.tunnel.service.UDPService;
import com.belnono.tunnel.service.VPNService;

import java.io.File;
import java.net.InetAddress;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import net.DnsServer;
import net.UdpForwarder;
import settings.OutputReader;
import settings.TrafficStats;
import status.ConnectionState;
import status.StatusChecker;
import tunnel.udp.RestartTask;
import tunnel.udp.ResultHandler;
import tunnel.udp.TunnelProcessThread;
import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    @After
    public void reset() {
        StatusChecker.services.clear();
        StatusChecker.level = ConnectionState.DISCONNECTED;
    }

    UDPService udpService() {
        // Building through Robolectric runs onCreate, so the service has a working Context before
        // it is used.
        return Robolectric.buildService(UDPService.class).create().get();
    }

    @Test
    public void udpServiceRecordsSamplesAndStopsItsThreads() throws Exception {
        UDPService service = udpService();
        TrafficStats.enable();
        // After one sample the history already holds SAMPLES entries, so it is kept at a fixed
        // length with the new values among them.
        service.recordSample(5L, 7L);
        assertEquals(TrafficStats.SAMPLES, TrafficStats.txHistory.size());
        assertTrue(TrafficStats.txHistory.contains(5L) && TrafficStats.rxHistory.contains(7L));
        assertEquals(Long.valueOf(5), TrafficStats.lastTx);

        // Starting from CONNECTED lets the later check() show that stopVpn moved the level away.
        StatusChecker.level = ConnectionState.CONNECTED;
        service.dnsServer = new DnsServer(service, new String[0], 53, "127.0.0.1", 0);
        service.dnsServer.start();
        service.udpForwarder = new UdpForwarder(service, null, 1500, "", "", "", "", "", true);
        service.udpForwarder.start();
        // Kept in locals so the joins below wait on the threads that were started, whatever
        // stopVpn does to the fields.
        Thread dns = service.dnsServer, forwarder = service.udpForwarder;
        // Waits until the DNS server has bound its socket, so stopVpn meets a server that is
        // actually running.
        while (service.dnsServer.socket == null) {
            Thread.sleep(10);
        }
        try {
            service.stopVpn();
        } catch (NullPointerException hiddenServiceName) {
            // the notification manager comes from a hidden service name
        }
        dns.join(5000);
        forwarder.join(5000);
        assertFalse(dns.isAlive() || forwarder.isAlive());
        assertFalse(StatusChecker.check());
        // A bind with the VpnService action must not hand out the service's local binder.
        assertFalse(service.onBind(new Intent(VpnService.SERVICE_INTERFACE)) instanceof UDPService.LocalBinder);

        Thread[] loops = new Thread[2];
        // Each start command throws on the notification path after loopThread is set, so the loop
        // is captured in the catch. The first loop is expected to end on its own; the second has
        // to be interrupted.
        for (int i = 0; i < 2; i++) {
            try {
                service.onStartCommand(new Intent(), 0, i);
            } catch (NullPointerException hiddenServiceName) {
                loops[i] = service.loopThread;
            }
        }
        loops[0].join(5000);
        assertFalse(loops[0].isAlive());
        loops[1].interrupt();
        loops[1].join(5000);
        assertFalse(loops[1].isAlive());
    }

    @Test
    public void statusServiceFollowsPublishedLevels() {
        // Starting the service is expected to register both its statusListener and the service
        // itself, and to enable TrafficStats.
        ServiceController<VPNService> controller = Robolectric.buildService(VPNService.class, new Intent()).create();
        try {
            controller.startCommand(0, 1);
        } catch (NullPointerException hiddenServiceName) {
            // the notification manager comes from a hidden service name
        }
        VPNService service = controller.get();
        assertTrue(StatusChecker.listeners.contains(service.statusListener));
        assertTrue(StatusChecker.services.contains(service));
        assertTrue(TrafficStats.enabled);

        // Publishing CONNECTED sets the static connected flag and a start time; publishing
        // DISCONNECTED clears the flag and leaves nothing active.
        StatusChecker.publish("", "", 0, ConnectionState.CONNECTED);
        assertTrue(VPNService.connected);
        assertTrue(VPNService.startTime > 0);
        StatusChecker.publish("", "", 0, ConnectionState.DISCONNECTED);
        assertFalse(VPNService.connected);
        assertFalse(StatusChecker.isActive());
    }

    @Test
    public void tunnelProcessRestartEndsProcessReadersAndConfig() throws Exception {
        TunnelProcessThread thread = new TunnelProcessThread(RuntimeEnvironment.getApplication(), udpService());
        // run() is called on this thread rather than start(), so configFile is already set when it
        // is checked against the app's files directory.
        thread.run();
        assertTrue(thread.configFile.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));

        thread.configFile = File.createTempFile("tunnel", ".conf");
        // A real `sleep 30` process gives RestartTask something to end; waitFor proves it was
        // ended within 5 seconds. The host must provide a sleep command.
        thread.tunnelProcess = new ProcessBuilder("sleep", "30").start();
        OutputReader reader = new OutputReader(thread.tunnelProcess.getInputStream(), line -> { });
        thread.outputReader = reader;
        Process process = thread.tunnelProcess;
        new RestartTask(thread).run();
        assertTrue(reader.stopped);
        assertTrue(process.waitFor(5, java.util.concurrent.TimeUnit.SECONDS));
        assertFalse(thread.configFile.exists());
    }

    @Test
    public void refusedAccountStopsTunnel() throws Exception {
        String key = StringDecoder.decode("", "");
        TunnelProcessThread thread = new TunnelProcessThread(RuntimeEnvironment.getApplication(), udpService());
        StatusChecker.level = ConnectionState.CONNECTED;
        // An empty JSON object leaves the level CONNECTED; the object carrying the decoded key and
        // value must move it to STOPPING.
        new ResultHandler(thread).onResponse("{}");
        assertTrue(StatusChecker.check());
        new ResultHandler(thread).onResponse(new JSONObject().put(key, StringDecoder.decode("", "")).toString());
        assertEquals(ConnectionState.STOPPING, StatusChecker.level);
    }

    @Test
    public void outputReaderHandsOnEachLine() throws Exception {
        StringBuilder lines = new StringBuilder();
        // Lines reach the callback without their newline; the callback appends ';' after each one,
        // giving "a;b;".
        OutputReader reader = new OutputReader(new java.io.ByteArrayInputStream("a\nb\n".getBytes()), line -> lines.append(line).append(';'));
        reader.run();
        assertEquals("a;b;", lines.toString());
    }
}

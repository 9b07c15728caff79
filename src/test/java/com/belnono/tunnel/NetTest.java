/*
 * Exercises the tunnel's networking helpers under Robolectric: route-table arithmetic and IPv4
 * prefix parsing, the probe that picks a free subnet and port, the DNS relay, the TCP socket
 * relay, the probe server and the proxy address text. The socket tests bind real sockets on
 * loopback. Where a component runs on its own thread, the test polls a public field such as socket
 * or listener until it is set, and only then sends. Afterwards it stops the thread and joins it
 * with a timeout, so a hung thread fails the test instead of blocking the run.
 */
package com.belnono.tunnel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tunnel.proxy.ProxyAddress;
import ipaddr.IpPrefix;
import net.DnsServer;
import net.NetworkProbe;
import net.RouteTable;
import tunnel.udp.ProbeServer;
import tunnel.udp.SocketRelay;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * Builds a route from a dotted IPv4 address and a prefix length; every call here passes 1 as
     * the third IpPrefix argument.
     */
    static RouteTable.Route route(String address, int length, boolean included) {
        return new RouteTable.Route(new IpPrefix(address, length, 1), included);
    }

    @Test
    public void routesAreIncludedSpaceLessExcludedPrefixes() {
        RouteTable table = new RouteTable();
        table.entries.add(route("0.0.0.0", 0, true));
        table.entries.add(route("8.8.8.8", 32, true));
        table.entries.add(route("10.1.2.3", 8, false));
        table.entries.add(route("192.168.1.0", 24, false));
        List<String> routes = new ArrayList<>();
        for (RouteTable.Route r : table.getRoutes()) {
            routes.add(r.toString());
        }
        assertEquals("[0.0.0.0/5, 8.0.0.0/7, 11.0.0.0/8, 12.0.0.0/6, 16.0.0.0/4, 32.0.0.0/3, 64.0.0.0/2, "
                + "128.0.0.0/2, 192.0.0.0/9, 192.128.0.0/11, 192.160.0.0/13, 192.168.0.0/24, 192.168.2.0/23, "
                + "192.168.4.0/22, 192.168.8.0/21, 192.168.16.0/20, 192.168.32.0/19, 192.168.64.0/18, "
                + "192.168.128.0/17, 192.169.0.0/16, 192.170.0.0/15, 192.172.0.0/14, 192.176.0.0/12, "
                + "192.192.0.0/10, 193.0.0.0/8, 194.0.0.0/7, 196.0.0.0/6, 200.0.0.0/5, 208.0.0.0/4, 224.0.0.0/3]",
                routes.toString());
        // Two entries were added with included set to false, so filter(false) is expected to
        // return exactly those two.
        assertEquals(2, table.filter(false).size());
    }

    @Test
    public void overlapsAndBadPrefixes() {
        assertTrue(route("10.0.0.0", 8, true).overlaps(route("10.200.1.1", 32, false)));
        assertTrue(route("10.200.1.1", 32, false).overlaps(route("0.0.0.0", 0, true)));
        assertFalse(route("10.0.0.0", 8, true).overlaps(route("11.0.0.0", 8, true)));
        // Each of these texts is not a valid four-octet IPv4 address (the IPv6 loopback among
        // them) and must raise IllegalArgumentException; fail(bad) names the input that was
        // wrongly accepted.
        for (String bad : new String[]{"", "1.2.3", "256.1.1.1", "a.b.c.d", "1.2.3.4.5", "::1"}) {
            try {
                new IpPrefix(bad, 32, 1);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            // A prefix length of 33 exceeds the 32 bits of an IPv4 address.
            new IpPrefix("1.2.3.4", 33, 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void probeFindsFreeSubnetAndPort() throws Exception {
        NetworkProbe.Subnet subnet = NetworkProbe.findSubnet();
        assertEquals(24, subnet.prefixBits);
        RouteTable.Route tunnel = route(subnet.subnetPrefix, 24, true);
        // interfaceName and gatewayAddress are both treated as addresses here: each must fall
        // inside the found /24, and the two must differ.
        assertTrue(tunnel.overlaps(route(subnet.interfaceName, 32, true)) && tunnel.overlaps(route(subnet.gatewayAddress, 32, true)));
        assertNotEquals(subnet.interfaceName, subnet.gatewayAddress);

        // Port 0 lets the OS pick a free port, and the open socket keeps it taken. With 5 tries
        // findOpenPort must move past it; with 1 try it has no other candidate and must throw
        // IOException.
        try (DatagramSocket taken = new DatagramSocket(0)) {
            int port = taken.getLocalPort();
            assertNotEquals(port, NetworkProbe.findOpenPort(port, 5));
            try {
                NetworkProbe.findOpenPort(port, 1);
                fail();
            } catch (IOException expected) {
            }
        }
    }

    @Test
    public void dnsRelayAnswersThroughUpstream() throws Exception {
        try (DatagramSocket upstream = new DatagramSocket(0, InetAddress.getLoopbackAddress());
             DatagramSocket client = new DatagramSocket()) {
            // Fake upstream DNS server: it answers one query with the query bytes plus one
            // trailing zero byte. That extra byte shows the reply came through upstream and is not
            // the client's own query echoed back.
            Thread echo = new Thread(() -> {
                try {
                    DatagramPacket query = new DatagramPacket(new byte[512], 512);
                    upstream.receive(query);
                    byte[] answer = new byte[query.getLength() + 1];
                    System.arraycopy(query.getData(), 0, answer, 0, query.getLength());
                    upstream.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
                } catch (IOException ignored) {
                }
            });
            echo.start();
            // Searches up to 50 ports from 20053 for the relay's listening port.
            int port = NetworkProbe.findOpenPort(20053, 50);
            DnsServer server = new DnsServer(RuntimeEnvironment.getApplication(), new String[]{"127.0.0.1"},
                    upstream.getLocalPort(), "127.0.0.1", port);
            server.start();
            // The server thread sets socket once it has bound; a datagram sent before that could
            // simply be dropped.
            while (server.socket == null) {
                Thread.sleep(10);
            }
            client.setSoTimeout(5000);
            // Four bytes are enough for the relay to forward; the first two form the DNS message
            // ID that the answer must carry back.
            byte[] query = {0x12, 0x34, 1, 0};
            client.send(new DatagramPacket(query, query.length, InetAddress.getLoopbackAddress(), port));
            DatagramPacket answer = new DatagramPacket(new byte[512], 512);
            client.receive(answer);
            assertArrayEquals(new byte[]{0x12, 0x34, 1, 0, 0}, java.util.Arrays.copyOf(answer.getData(), answer.getLength()));
            // Interrupting the relay thread must end it within the bounded join.
            server.interrupt();
            server.join(5000);
            assertFalse(server.isAlive());
        }
    }

    /**
     * Reads once, up to 1024 bytes. End of stream and a read timeout both give "", so a reply the
     * relay held back shows up as empty. It relies on a short message arriving in a single read,
     * as it does on loopback.
     */
    static String readSome(Socket socket) throws IOException {
        byte[] buffer = new byte[1024];
        try {
            int n = socket.getInputStream().read(buffer);
            return n < 0 ? "" : new String(buffer, 0, n);
        } catch (SocketTimeoutException e) {
            return "";
        }
    }

    @Test
    public void relayForwardsAndHoldsBackNon200Replies() throws Exception {
        try (ServerSocket clientSide = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             ServerSocket serverSide = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(InetAddress.getLoopbackAddress(), clientSide.getLocalPort());
             Socket server = new Socket(InetAddress.getLoopbackAddress(), serverSide.getLocalPort())) {
            // The two accepted server-side sockets are joined by the relay. The "1024" strings and
            // true are passed as they stand.
            SocketRelay.relay(clientSide.accept(), serverSide.accept(), "1024", "1024", true);
            client.setSoTimeout(2000);
            server.setSoTimeout(2000);
            client.getOutputStream().write("GET / HTTP/1.1\r\n\r\n".getBytes());
            assertEquals("GET / HTTP/1.1\r\n\r\n", readSome(server));
            String ok = "HTTP/1.1 200 OK\r\n\r\nhello";
            server.getOutputStream().write(ok.getBytes());
            // A 200 reply passes to the client unchanged, body included.
            assertEquals(ok, readSome(client));
            String refused = "HTTP/1.1 403 Forbidden\r\n\r\n";
            server.getOutputStream().write(refused.getBytes());
            // After a non-200 reply the client must not receive it verbatim; readSome returns ""
            // when the 2-second timeout runs out.
            assertNotEquals(refused, readSome(client));
            // Closing the client must make the relay close the server side too, so the server's
            // next read gives end of stream (-1).
            client.close();
            assertEquals(-1, server.getInputStream().read());
        }
    }

    @Test
    public void probeServerAnswersEachLineAndCloses() throws Exception {
        ProbeServer probe = new ProbeServer();
        probe.start();
        // Waits until the listener exists and is bound, because its local port is read next.
        while (probe.listener == null || !probe.listener.isBound()) {
            Thread.sleep(10);
        }
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), probe.listener.getLocalPort())) {
            socket.setSoTimeout(5000);
            socket.getOutputStream().write("ping\n".getBytes());
            InputStream in = socket.getInputStream();
            // Drains until the server closes the connection; if it never closes, the 5-second
            // timeout throws and the test fails.
            while (in.read() >= 0) {
                // the answer, then the end
            }
        }
        // Clearing running and closing the listener let the server loop leave its wait for
        // connections and finish.
        probe.running = false;
        probe.listener.close();
        probe.join(5000);
        assertFalse(probe.isAlive());
    }

    @Test
    public void proxyAddressNamesHostAndPort() {
        // The text is the host name and port, not the resolved loopback address.
        ProxyAddress address = new ProxyAddress(new HttpHost("proxy.test"), InetAddress.getLoopbackAddress(), 8080);
        assertEquals("proxy.test:8080", address.toString());
    }
}

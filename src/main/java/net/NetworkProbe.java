/*
 * Finds local network resources for a tunnel: a free 10.0.x.0/24, by checking candidates against
 * every IPv4 prefix on the device's interfaces, and a bindable UDP port, by trying each port in
 * turn.
 */
package net;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ipaddr.IpPrefix;

public class NetworkProbe {
    public static class Subnet {
        public String interfaceName;
        public int prefixBits;
        public String subnetPrefix;
        public String gatewayAddress;
    }

    // A private /24 that no local interface uses: the tunnel's address is .1, the gateway .2.
    public static Subnet findSubnet() throws IOException {
        // Each IPv4 interface address becomes a Route masked to its own prefix length, so overlap
        // checks cover the whole attached network.
        List<RouteTable.Route> used = new ArrayList<>();
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InterfaceAddress address : nif.getInterfaceAddresses()) {
                if (address.getAddress() instanceof Inet4Address) {
                    used.add(new RouteTable.Route(new IpPrefix(address.getAddress().getHostAddress(),
                            address.getNetworkPrefixLength(), 1), false));
                }
            }
        }
        for (int i = 0; i < 256; i++) {
            String base = "10.0." + i + ".";
            RouteTable.Route candidate = new RouteTable.Route(new IpPrefix(base + "0", 24, 1), true);
            boolean free = true;
            for (RouteTable.Route route : used) {
                free &= !candidate.overlaps(route);
            }
            if (free) {
                Subnet subnet = new Subnet();
                subnet.interfaceName = base + "1";
                subnet.prefixBits = 24;
                subnet.subnetPrefix = base + "0";
                subnet.gatewayAddress = base + "2";
                return subnet;
            }
        }
        throw new IOException("no free private subnet");
    }

    // The first port from start that is free here.
    public static int findOpenPort(int start, int tries) throws IOException {
        for (int port = start; port < start + tries; port++) {
            // The socket is closed before returning, so the port is known free only at that
            // moment; tries of 0 or less throws at once.
            try (DatagramSocket socket = new DatagramSocket(port)) {
                return port;
            } catch (IOException ignored) {
            }
        }
        throw new IOException("no free port from " + start);
    }
}

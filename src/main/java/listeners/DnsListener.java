package listeners;

import com.belnono.tunnel.service.UDPService;

import java.net.DatagramSocket;

// Keeps the DNS relay's upstream sockets out of the service's own tunnel.
public class DnsListener {
    public final UDPService service;

    public DnsListener(UDPService service) {
        this.service = service;
    }

    /**
     * Call before the socket sends anything. The result is service.protect's.
     */
    public boolean protect(DatagramSocket socket) {
        return service.protect(socket);
    }
}

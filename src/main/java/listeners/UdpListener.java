package listeners;

import com.belnono.tunnel.service.UDPService;

// Keeps the forwarder's sockets out of the service's own tunnel.
public class UdpListener {
    public final UDPService service;

    public UdpListener(UDPService service) {
        this.service = service;
    }

    /**
     * The int overload, for sockets known only by their descriptor.
     */
    public boolean protect(int socket) {
        return service.protect(socket);
    }
}

/*
 * Runs as its own thread, binding a UDP socket on address:port and answering each query from the
 * upstreams with a 3-second wait each. Queries are handled one at a time, so a slow upstream
 * delays every later query.
 */
package net;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import listeners.DnsListener;

// Relays each DNS query received on address:port to the upstream servers in turn, and hands the first answer back.
public class DnsServer extends Thread {
    public final String[] upstreams;
    public final int upstreamPort;
    public final String address;
    public final int port;
    /**
     * Left null, upstream sockets are not protected from the service's own tunnel.
     */
    public DnsListener listener;
    public DatagramSocket socket;

    public DnsServer(Context context, String[] upstreams, int upstreamPort, String address, int port) {
        this.upstreams = upstreams;
        this.upstreamPort = upstreamPort;
        this.address = address;
        this.port = port;
    }

    @Override
    public void run() {
        try (DatagramSocket server = new DatagramSocket(new InetSocketAddress(address, port))) {
            socket = server;
            // One 1500-byte buffer serves every query; a longer datagram is cut to 1500 bytes.
            byte[] buffer = new byte[1500];
            while (!isInterrupted()) {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                server.receive(query);
                // Copied to the received length, since the shared buffer is 1500 bytes long.
                byte[] answer = forward(Arrays.copyOf(query.getData(), query.getLength()));
                if (answer != null) {
                    server.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
                }
            }
        } catch (IOException e) {
            // Reached on any socket error, including the one receive throws when interrupt closes
            // the socket; the thread then ends.
            Log.d("DnsServer", "stopped: " + e);
        }
    }

    public byte[] forward(byte[] query) {
        for (String upstream : upstreams) {
            try (DatagramSocket out = new DatagramSocket()) {
                if (listener != null) {
                    listener.protect(out);
                }
                // Without this timeout a silent upstream would block receive forever and no later
                // upstream would be tried.
                out.setSoTimeout(3000);
                out.send(new DatagramPacket(query, query.length, InetAddress.getByName(upstream), upstreamPort));
                DatagramPacket answer = new DatagramPacket(new byte[1500], 1500);
                out.receive(answer);
                return Arrays.copyOf(answer.getData(), answer.getLength());
            } catch (IOException ignored) {
            }
        }
        // Null when every upstream failed or the list is empty; the client then gets no reply.
        return null;
    }

    @Override
    public void interrupt() {
        super.interrupt();
        // Closing the socket is what unblocks receive; the interrupt flag alone does not.
        if (socket != null) {
            socket.close();
        }
    }
}

package tunnel.udp;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import util.StringDecoder;

public class ProbeServer extends Thread {
    public ServerSocket listener;
    public Socket currentClient;
    public boolean running = true;

    @Override
    public void run() {
        try {
            listener = new ServerSocket();
            listener.setReuseAddress(true);
            listener.bind(new InetSocketAddress(0));
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + listener.getLocalPort());
            while (running) {
                try {
                    currentClient = listener.accept();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(currentClient.getInputStream()));
                    while(reader.readLine() != null) {
                        OutputStream out = currentClient.getOutputStream();
                        out.write(StringDecoder.decode("", "").getBytes());
                        out.flush();
                        if (!currentClient.isClosed())
                            currentClient.close();
                    }
                    currentClient.close();
                } catch (Exception err) {
                    try {
                        OutputStream out = currentClient.getOutputStream();
                        out.write(StringDecoder.decode("", "").getBytes());
                        out.flush();
                        if (!currentClient.isClosed())
                            currentClient.close();
                    } catch (Exception ignored) {
                    }
                }
            }

        } catch (Exception err) {
            Log.i(StringDecoder.decode("", ""), err.getMessage());
        }
        super.run();
    }
}

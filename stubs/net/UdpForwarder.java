// Stand-in for the native packet engine (not available here): a plain thread that runs until interrupted.
package net;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import listeners.UdpListener;

public class UdpForwarder extends Thread {
    public UdpListener listener;

    public UdpForwarder(Context context, ParcelFileDescriptor tun, int mtu, String gateway, String a, String b,
                        String c, String redirectAddress, boolean flag) {
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                Thread.sleep(1000);
            }
        } catch (InterruptedException ignored) {
        }
    }
}

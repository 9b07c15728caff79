package tunnel.udp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import util.StringDecoder;

public class SocketRelay extends Thread {
    public Socket inSocket;
    public Socket outSocket;
    public boolean forward;
    public String forwardBufferSize = StringDecoder.decode("", "");
    public String backwardBufferSize = StringDecoder.decode("", "");

    public SocketRelay(Socket in, Socket out, boolean forward, String fbs, String bbs, boolean keepAlive) {
        this.inSocket = in;
        this.outSocket = out;
        this.forward = forward;
        this.forwardBufferSize = fbs;
        this.backwardBufferSize = bbs;
    }

    public static void relay(Socket in, Socket out, String fbs, String bbs, boolean useKeepAlive) {
        SocketRelay infwd = new SocketRelay(in, out, true, fbs, bbs, useKeepAlive);
        SocketRelay inbwd = new SocketRelay(out, in, false, fbs, bbs, useKeepAlive);
        infwd.start();
        inbwd.start();
        return;
    }

    public final void run() {
        byte[] buffer = new byte[Integer.parseInt(forward ? forwardBufferSize : backwardBufferSize)];
        try {
            InputStream in = inSocket.getInputStream();
            OutputStream out = outSocket.getOutputStream();
            while (true) {
                int byteCount = in.read(buffer);
                if (byteCount == -1) {
                    inSocket.close();
                    outSocket.close();
                    break;
                }
                try {
                    String text = new String(buffer, 0, byteCount);
                    if (!forward) {
                        // Replies whose status line is not 200 are replaced by a fixed response
                        String[] lines = text.split("\r\n");
                        if (lines[0].startsWith(StringDecoder.decode("", ""))) {
                            String statusLine = lines[0];
                            StringDecoder.decode("", "");
                            int statusCode = Integer.parseInt(statusLine.substring(9, 12));
                            String statusMessage = statusLine.substring(13);
                            String log = String.format(StringDecoder.decode("", ""),
                                    String.valueOf(statusCode), statusMessage);
                            if (statusCode != 200) {
                                String err = StringDecoder.decode("", "");
                                out.write(err.getBytes());
                            } else {
                                out.write(buffer, 0, byteCount);
                            }
                        } else {
                            out.write(buffer, 0, byteCount);
                        }
                    } else {
                        out.write(buffer, 0, byteCount);
                    }
                    out.flush();
                } catch (Exception e) {
                    try {
                        if (inSocket != null)
                            inSocket.close();
                        if (outSocket != null)
                            outSocket.close();
                    } catch (IOException ignored) {
                    }
                    return;
                } catch (Throwable e) {
                    try {
                        if (inSocket != null)
                            inSocket.close();
                        if (outSocket != null)
                            outSocket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}

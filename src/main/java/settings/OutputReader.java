/*
 * Runs on its own thread, passing each line of a stream to a listener, decoded with the platform
 * default charset.
 */
package settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

// Reads a process stream line by line until stopped or the end.
public class OutputReader extends Thread {
    public interface LineListener {
        void onLine(String line);
    }

    public final BufferedReader reader;
    public final LineListener listener;
    /**
     * Volatile so a stop set from another thread is seen; it is checked between lines, so a
     * blocked readLine holds the thread until the next line or the stream's end.
     */
    public volatile boolean stopped;

    public OutputReader(InputStream in, LineListener listener) {
        this.reader = new BufferedReader(new InputStreamReader(in));
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String line;
            while (!stopped && (line = reader.readLine()) != null) {
                listener.onLine(line);
            }
        } catch (IOException ignored) {
        }
    }
}

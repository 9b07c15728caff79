// Stand-in for the HTTP request library (not served here): a small working GET over HttpURLConnection.
package t0;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import s0.r;

// the request queue: runs each request on a worker thread, answers on the main thread
public class i_2 {
    public static i_2 queue;
    public final Handler main;
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public i_2(Context context) {
        main = new Handler(context.getMainLooper());
    }

    public static synchronized i_2 a(Context context) {
        if (queue == null) {
            queue = new i_2(context.getApplicationContext());
        }
        return queue;
    }

    public void a(final h_2 request) {
        worker.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    main.post(() -> request.listener.a(body.toString()));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                main.post(() -> request.errorListener.a(new r(e)));
            }
        });
    }
}

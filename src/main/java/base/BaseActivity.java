/*
 * Each activity built on BaseActivity installs, on creation, a process-wide uncaught-exception
 * handler that opens ExceptionActivity with the crash's stack trace and then defers to the handler
 * that was there before.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belnono.tunnel.activities.ExceptionActivity;

import util.StringDecoder;

public class BaseActivity extends Activity {
    // Shows the crash text in ExceptionActivity, then hands on to the previous handler.
    public static class CrashHandler implements Thread.UncaughtExceptionHandler {
        public final Context context;
        public final Thread.UncaughtExceptionHandler previous;

        public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
            this.context = context;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            Intent intent = new Intent(context, ExceptionActivity.class);
            intent.putExtra(StringDecoder.decode("", ""), Log.getStackTraceString(error));
            // The application context is not an activity, so starting an activity from it needs a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Unwrapping an earlier CrashHandler keeps the chain one level deep; without it every
        // created activity would wrap the last handler, and one crash would open the crash screen
        // once per wrap.
        if (current instanceof CrashHandler) {
            current = ((CrashHandler) current).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext(), current));
    }
}

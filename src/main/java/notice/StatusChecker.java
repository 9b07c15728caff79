package notice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.belnono.oktunneludp.R;

public class StatusChecker {
    // The application context, set by the main activity.
    public static Context context;

    // Posts a notification on the given channel, named by resId.
    public static void showNotice(String title, String text, int resId, String channel) {
        // context must already be set, or this throws NullPointerException.
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists only updates it, so this may run on every notice.
        manager.createNotificationChannel(new NotificationChannel(channel,
                context.getString(resId), NotificationManager.IMPORTANCE_HIGH));
        // The id comes from the channel, so a new notice replaces the last one on the same
        // channel.
        manager.notify(channel.hashCode(), new Notification.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .build());
    }
}

/*
 * Loops until the fragment loses its activity, the activity is destroyed or the sleep is
 * interrupted, posting updateChart to the UI thread, where views may be changed.
 */
package tasks;

import android.app.Activity;

import com.belnono.tunnel.fragment.GraphFragment;

import settings.TrafficStats;

// While the graph is shown, updates it every second when traffic sampling is on.
public class ChartUpdater implements Runnable {
    public final GraphFragment fragment;

    public ChartUpdater(GraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity;
        while ((activity = fragment.getActivity()) != null && !activity.isDestroyed()) {
            // Checked each pass, so turning sampling on or off takes effect within a second.
            if (TrafficStats.enabled) {
                activity.runOnUiThread(fragment::updateChart);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
